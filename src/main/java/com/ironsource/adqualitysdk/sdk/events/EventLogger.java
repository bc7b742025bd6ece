/*
 * Writes SDK messages to Android's log at info level, under the caller's tag.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.util.Log;

public final class EventLogger {
    private EventLogger() { }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
