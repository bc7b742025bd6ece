/*
 * Drives AdEventDispatcher against a real loopback HTTP server, checking listener calls, observer
 * calls, the JSON bodies posted and the log lines. Each test gets a fresh server, sender and
 * dispatcher on the Robolectric main looper. sent() idles that looper and shuts the sender's
 * executor down, so it can be called only once per test. The server reads the status for each
 * request, so a test can make it refuse.
 */
package com.ironsource.adqualitysdk.sdk.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdEventDispatcherTest {
    /**
     * Filled on the server's thread and read only after sent() has waited for every post to end.
     */
    private final List<String> bodies = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    /**
     * Volatile because the server's handler thread reads it while the test thread may set it.
     */
    private volatile int status = 200;
    private HttpServer server;
    private EventSender sender;
    private AdEventDispatcher dispatcher;

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port, which is read back below to build the sender's URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes()));
            // A length of -1 sends no body, only the status; EventSender counts any 2xx as
            // delivered.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        sender = new EventSender("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        dispatcher = new AdEventDispatcher(new Handler(Looper.getMainLooper()), sender);
        dispatcher.setListener(new ISAdQualityAdListener() {
            public void adDisplayed(String adId, ISAdQualityAdType adType) {
                calls.add("displayed " + adId + " " + adType);
            }

            public void adClosed(String adId, ISAdQualityAdType adType) {
                calls.add("closed " + adId + " " + adType);
            }
        });
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Undoes the singleton changes some tests make, so that they do not leak into later tests.
        SamplingConfig.getInstance().setSamplingOverride(false);
        SamplingConfig.getInstance().setFixedRate(true);
    }

    /**
     * The observer records each event's ad id and answers the given object, which is merged into
     * the sent event; the tests expect a null answer to add nothing.
     */
    private void observe(JSONObject answer) {
        dispatcher.addObserver((name, event) -> {
            calls.add("observed " + event.optString(JsonKeys.AD_ID));
            return answer;
        });
    }

    /**
     * Type 1 maps through fromInt to BANNER.
     */
    private static JSONObject ad(String adId) throws Exception {
        return new JSONObject().put(JsonKeys.AD_ID, adId).put(JsonKeys.AD_TYPE, 1);
    }

    /** Runs the posted tasks, waits until every send is done and gives the bodies the server took. */
    private List<JSONObject> sent() throws Exception {
        // Runs the tasks posted to the main-looper handler; shutdown lets sends already queued
        // finish but refuses new ones.
        shadowOf(Looper.getMainLooper()).idle();
        sender.executor.shutdown();
        assertTrue(sender.executor.awaitTermination(10, TimeUnit.SECONDS));
        List<JSONObject> list = new ArrayList<>();
        for (String body : bodies) {
            list.add(new JSONObject(body));
        }
        return list;
    }

    @Test
    public void adDisplayedReachesTheListenerOnceOneIsSet() throws Exception {
        dispatcher.dispatchAdDisplayed(ad("ad-1").put(JsonKeys.AD_TYPE, 2));
        dispatcher.setListener(null);
        dispatcher.dispatchAdDisplayed(ad("ad-2"));
        dispatcher.dispatchAdClosed(ad("ad-2"));
        // Only the first display is expected: once the listener is cleared, the later display and
        // close reach no one. Type 2 maps to INTERSTITIAL.
        assertEquals(List.of("displayed ad-1 INTERSTITIAL"), calls);
    }

    @Test
    public void adClosedReachesTheListener() throws Exception {
        // Type 9 is past the last index, 4, so fromInt yields UNKNOWN.
        dispatcher.dispatchAdClosed(ad("ad-1").put(JsonKeys.AD_TYPE, 9));
        assertEquals(List.of("closed ad-1 UNKNOWN"), calls);
    }

    @Test
    public void sdkEventsAreObservedAndSentWithTheAdApart() throws Exception {
        observe(null);
        dispatcher.dispatchEventOne(ad("ad-1").put(JsonKeys.AD_DATA, new JSONObject().put("k", 1)));
        dispatcher.dispatchEventTwo(ad("ad-2"));
        dispatcher.dispatchEventThree(ad("ad-3"));
        dispatcher.dispatchEventFour(ad("ad-4"));
        dispatcher.dispatchEventFive(ad("ad-5"));
        dispatcher.dispatchEventSix(ad("ad-6"));
        dispatcher.dispatchEventSeven(ad("ad-7"));
        dispatcher.postEvent("custom", ad("ad-8"));
        List<JSONObject> sent = sent();
        assertEquals(8, sent.size());
        assertEquals(8, calls.size());
        for (int i = 0; i < 8; i++) {
            // The seven fixed events go out with an empty name, and postEvent uses the name it is
            // given. The ad travels in the body's ad field, and the event itself is expected to
            // carry no ad id.
            assertEquals(i < 7 ? "" : "custom", sent.get(i).getString("name"));
            assertEquals("ad-" + (i + 1), sent.get(i).getJSONObject("ad").getString(JsonKeys.AD_ID));
            assertFalse(sent.get(i).getJSONObject("event").has(JsonKeys.AD_ID));
        }
        assertEquals(1, sent.get(0).getJSONObject("ad").getJSONObject(JsonKeys.AD_DATA).getInt("k"));
        // Nothing is logged because the server answers 200.
        assertTrue(ShadowLog.getLogsForTag("AdEventDispatcher").isEmpty());
    }

    @Test
    public void anEventTheServerRefusesIsLogged() throws Exception {
        // A 500 makes post return false, so the callback AdEventDispatcher$2 logs the event's
        // name.
        status = 500;
        dispatcher.postEvent("refused", ad("ad-1"));
        assertEquals(1, sent().size());
        assertEquals("event 'refused' did not reach the server", ShadowLog.getLogsForTag("AdEventDispatcher").get(0).msg);
    }

    @Test
    public void anAdIsTrackedOncePerKey() throws Exception {
        observe(null);
        dispatcher.trackAd("unit", "ad-1", "net", "place");
        dispatcher.trackAd("unit", "ad-1", "net", "place");
        dispatcher.trackAd("unit", "ad-1", "other", "place");
        List<JSONObject> sent = sent();
        // The network is part of the key: the exact repeat is dropped, but the same ad on another
        // network counts as new, so three calls give two observations and two sends.
        assertEquals(List.of("observed ad-1", "observed ad-1"), calls);
        assertEquals(2, sent.size());
        // The event is buildEvent's output, and org.json drops a key put with a null value, so
        // AD_DATA is absent.
        assertEquals("{\"adUnit\":\"unit\",\"adId\":\"ad-1\",\"adNetwork\":\"net\",\"adPlacement\":\"place\"}",
                sent.get(0).getJSONObject("event").toString());
    }

    @Test
    public void aRepeatedAdIsSentWhenForcedOrOverridden() throws Exception {
        dispatcher.trackAd("unit", "ad-1", "net", "place");
        // Passing true sends the repeat anyway, with the extra object as its data; the override
        // then lets a third repeat through.
        dispatcher.sendAdEvent("unit", "ad-1", "net", "place", new JSONObject().put("k", 1), true);
        SamplingConfig.getInstance().setSamplingOverride(true);
        dispatcher.trackAd("unit", "ad-1", "net", "place");
        List<JSONObject> sent = sent();
        assertEquals(3, sent.size());
        assertEquals(1, sent.get(1).getJSONObject("event").getJSONObject(JsonKeys.AD_DATA).getInt("k"));
    }

    @Test
    public void anAdThatSamplingLeavesOutIsLoggedAndNotSent() throws Exception {
        observe(null);
        SamplingConfig.getInstance().setFixedRate(false);
        // With fixedRate off and a rate of 0, no ad is picked: nothing is observed or sent, and
        // one line is logged under an empty tag.
        SamplingConfig.getInstance().setRate(0);
        dispatcher.trackAd("unit", "ad-1", "net", "place");
        assertTrue(sent().isEmpty());
        assertTrue(calls.isEmpty());
        assertEquals(1, ShadowLog.getLogsForTag("").size());
    }

    @Test
    public void anObserversNestedAnswerIsMergedIntoTheSentEvent() throws Exception {
        observe(new JSONObject().put("seen", true).put("nested", new JSONObject().put("b", 2)));
        dispatcher.postEvent("merged", ad("ad-1").put("nested", new JSONObject().put("a", 1)));
        // The answer's nested object merges into the event's, keeping a and adding b, and seen is
        // added. adId is absent because the ad travels apart.
        assertEquals("{\"adType\":1,\"nested\":{\"a\":1,\"b\":2},\"seen\":true}", sent().get(0).getString("event"));
    }
}
