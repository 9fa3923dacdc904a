package com.ironsource.adqualitysdk.sdk.internal;

import java.util.List;

/** Something that takes calls by name. */
public interface Invokable {
  Object invoke(String name, List<Object> args, CallContext context);
}
