package com.ironsource.adqualitysdk.sdk.events;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMerger {
    private JsonMerger() { }

    /** Copies the source's keys into the target; objects that both hold under one key are merged the same way. */
    public static void merge(JSONObject target, JSONObject source) {
        for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = source.opt(key);
            Object existing = target.opt(key);
            if (existing instanceof JSONObject && value instanceof JSONObject) {
                merge((JSONObject) existing, (JSONObject) value);
                continue;
            }
            try {
                target.put(key, value);
            } catch (JSONException unused) {
                // a value read from a JSONObject is always valid
            }
        }
    }
}
