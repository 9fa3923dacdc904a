/*
 * Turns an error event into one error-level Android log entry, tagged with the caller's context.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.util.Log;
import org.json.JSONObject;

/** Logs error events to Android's log. */
public final class EventLogger {

  public static void log(String context, String message, String errorKey, Throwable exception,
      JSONObject details, boolean flag) {
    // For message "load failed", errorKey "E1", null details and flag true, this logs "load failed
    // [E1] (flagged)" with the exception's trace.
    Log.e(context, message + " [" + errorKey + "]" + (details == null ? "" : " " + details)
        + (flag ? " (flagged)" : ""), exception);
  }
}
