package com.ironsource.adqualitysdk.sdk.internal;

import java.util.List;

/** Typed access to the arguments of a call. */
public class Arguments {

  /** The argument at index as type, or null where the list is shorter. */
  public static <T> T get(List<Object> args, int index, Class<T> type) {
    return index < args.size() ? type.cast(args.get(index)) : null;
  }

  /** Whether the argument at index is of type. */
  public static boolean has(List<Object> args, int index, Class<?> type) {
    return index < args.size() && type.isInstance(args.get(index));
  }
}
