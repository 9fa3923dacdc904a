package com.ironsource.adqualitysdk.sdk.internal;

import android.util.Log;
import org.json.JSONObject;

/** Logs error events to Android's log. */
public final class EventLogger {

  public static void log(String context, String message, String flavor, Throwable exception,
      JSONObject part, boolean flag) {
    Log.e(context, message + " [" + flavor + "]" + (part == null ? "" : " " + part)
        + (flag ? " (flagged)" : ""), exception);
  }
}
