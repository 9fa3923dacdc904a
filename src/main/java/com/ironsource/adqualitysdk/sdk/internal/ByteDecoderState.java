package com.ironsource.adqualitysdk.sdk.internal;

/** State of ErrorLogger's string decoder. */
final class ByteDecoderState {
  static final Object lock = new Object();
  static int index;
}
