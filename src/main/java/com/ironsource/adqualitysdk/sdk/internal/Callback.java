/*
 * Empty marker type that RequestOptions and RequestConfigBuilder accept as callbacks.
 */
package com.ironsource.adqualitysdk.sdk.internal;

public interface Callback {
}
