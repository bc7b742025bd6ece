package com.ironsource.adqualitysdk.sdk.events;

import org.json.JSONObject;

/** An observer of the dispatched events; what it answers is merged into the event. */
public interface EventHandler {
    JSONObject handleEvent(String name, JSONObject event);
}
