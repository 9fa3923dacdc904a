/*
 * Logs an error through EventLogger. log reads a message and a throwable, builds an error key from
 * the context, a decoded text and the message hash, and picks optional details and a flag from the
 * remaining arguments. decodeString takes a slice of the shared char table and transforms it,
 * holding a lock on static scratch state.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONObject;

public final class ErrorLogger extends Arguments {

  public static Object log(ExecutionContext target, final List<Object> args)
      throws UnsupportedEncodingException {
    final String message = Arguments.get(args, 0, String.class);
    // Integer.toHexString writes the hash without a sign, so a hash of 255 adds ff and a hash of
    // -1 adds ffffffff.
    final String errorKey = target.getContext() + decodeString("", new int[]{}, false).intern()
        + Integer.toHexString(message.hashCode());
    final Throwable exception = Arguments.get(args, 1, Throwable.class);

    // Accepted layouts are message and throwable alone, then JSON details, JSON details plus a
    // Boolean, or a Boolean alone. If argument 2 is neither type, details stay null and the flag
    // stays false.
    if (args.size() > 2) {
      JSONObject details = null;
      boolean flag = false;
      if (Arguments.has(args, 2, JSONObject.class)) {
        details = Arguments.get(args, 2, JSONObject.class);
        if (args.size() > 3) {
          if (Arguments.has(args, 3, Boolean.class)) {
            flag = Arguments.get(args, 3, Boolean.class);
          }
        }
      } else if (Arguments.has(args, 2, Boolean.class)) {
        flag = Arguments.get(args, 2, Boolean.class);
      }
      EventLogger.log(target.getContext(), message, errorKey, exception, details,
          flag);
    } else {
      EventLogger.log(target.getContext(), message, errorKey, exception, null,
          false);
    }
    // Always returns null, whatever was logged.
    return null;
  }

  // Decodes a slice of the char table using the given offset, length, shift and rotation.
  private static String decodeString(final String text, final int[] key,
      final boolean reverse)
      throws UnsupportedEncodingException {
    // ISO-8859-1 maps each char to one byte and is a standard charset on every Java platform.
    final byte[] bytes = text == null ? null : text.getBytes("ISO-8859-1");
    synchronized (ByteDecoderState.lock) {
      // The key layout is offset, length, shift, rotation; offset plus length must stay within the
      // table.
      final int offset = key[0];
      final int length = key[1];
      final int shift = key[2];
      final int rotation = key[3];
      char[] temp = table;
      char[] decoded = new char[length];
      System.arraycopy(temp, offset, decoded, 0,
          length);
      if (bytes != null) {
        temp = new char[length];
        for (ByteDecoderState.index = 0; ByteDecoderState.index < length;
            ByteDecoderState.index++) {
          // Each output char is twice the slice char, plus 1 when the byte is 1, minus the
          // previous output char. For example, slice chars 3 and 4 with bytes 1 and 0 give 7, then
          // 8 minus 7 equals 1.
          if (bytes[ByteDecoderState.index] == 1) {
            temp[ByteDecoderState.index] = (char) ((decoded[ByteDecoderState.index]
                << 1) + 1 - (ByteDecoderState.index > 0 ? temp[ByteDecoderState.index - 1] : 0));
          } else {
            temp[ByteDecoderState.index] = (char) ((decoded[ByteDecoderState.index]
                << 1) - (ByteDecoderState.index > 0 ? temp[ByteDecoderState.index - 1] : 0));
          }
        }
        decoded = temp;
      }
      // The steps always run in this order: bytes, then left rotation, then reversal, then the
      // shift subtraction.
      if (rotation > 0) {
        temp = new char[length];
        System.arraycopy(decoded, 0, temp, 0, length);
        System.arraycopy(temp, 0, decoded,
            length - rotation, rotation);
        System.arraycopy(temp, rotation, decoded, 0,
            length - rotation);
      }
      if (reverse) {
        temp = new char[length];
        for (ByteDecoderState.index = 0; ByteDecoderState.index < length;
            ByteDecoderState.index++) {
          temp[ByteDecoderState.index] =
              decoded[length - ByteDecoderState.index - 1];
        }
        decoded = temp;
      }
      if (shift > 0) {
        for (ByteDecoderState.index = 0; ByteDecoderState.index < length;
            ByteDecoderState.index++) {
          decoded[ByteDecoderState.index] =
              (char) (decoded[ByteDecoderState.index] - shift);
        }
      }
      return new String(decoded);
    }
  }

  /**
   * Shared source chars that decodeString only reads from, slicing by the key's offset and length.
   */
  private static char[] table = {29};
}
