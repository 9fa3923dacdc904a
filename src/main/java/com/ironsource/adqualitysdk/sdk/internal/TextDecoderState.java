package com.ironsource.adqualitysdk.sdk.internal;

/** State of Bridge's text decoder. */
final class TextDecoderState {
  static final Object lock = new Object();
  static int index;
  static char current;
  static int rotation;
}
