package com.ironsource.adqualitysdk.sdk.events;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

/** The SDK's client of its event server: POSTs each event as one JSON body, in order, off the caller's thread. */
public class EventSender {
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final String url;

    public EventSender(String url) {
        this.url = url;
    }

    /** An ad's event: the four strings (the second is the ad id) and the extra object, when given, as its data. */
    public static JSONObject buildEvent(String adUnit, String adId, String adNetwork, String adPlacement, JSONObject extra) {
        JSONObject event = new JSONObject();
        try {
            event.put(JsonKeys.AD_UNIT, adUnit).put(JsonKeys.AD_ID, adId).put(JsonKeys.AD_NETWORK, adNetwork)
                    .put(JsonKeys.AD_PLACEMENT, adPlacement).put(JsonKeys.AD_DATA, extra);
        } catch (JSONException unused) {
            // the keys are never null
        }
        return event;
    }

    public void send(String name, JSONObject event) {
        send(name, event, null, null);
    }

    /** The callback, when given, hears whether the server answered 2xx. */
    public void send(String name, JSONObject event, JSONObject ad, Consumer<Boolean> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("name", name).put("event", event).put("ad", ad);
        } catch (JSONException unused) {
            // the keys are never null
        }
        String text = body.toString();
        executor.execute(() -> {
            boolean delivered = post(text);
            if (callback != null) {
                callback.accept(delivered);
            }
        });
    }

    private boolean post(String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            return code / 100 == 2;
        } catch (IOException e) {
            EventLogger.log("EventSender", "post failed: " + e.getMessage());
            return false;
        }
    }
}
