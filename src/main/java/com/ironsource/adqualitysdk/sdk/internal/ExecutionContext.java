package com.ironsource.adqualitysdk.sdk.internal;

/** Where a call runs; its context names the caller in logged events. */
public interface ExecutionContext {
  String getContext();
}
