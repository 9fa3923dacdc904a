package com.ironsource.adqualitysdk.sdk.internal;

/** State of Bridge's name decoder. Its names stay hidden here: decode hands the chars back as given. */
final class StringDecoderState {
  static final Object lock = new Object();
  static int position;
  static int step;

  static char[] decode(long key, char[] chars, int index) {
    return chars == null ? new char[0] : chars.clone();
  }
}
