/*
 * Walks through a caller's calls against a running event server, whose URL comes from the server
 * system property. It sets a listener and a printing observer, then tracks three ads (the second a
 * repeat). It then reports a display, an SDK event and a close. Tasks run on their own handler
 * thread, which is drained before the sender's queue is awaited.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.os.Handler;
import android.os.HandlerThread;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The caller's part, run against the event server at -Dserver (see the README); it asserts nothing. */
@RunWith(RobolectricTestRunner.class)
public class EventsExample {
    @Test
    public void run() throws Exception {
        HandlerThread thread = new HandlerThread("events");
        thread.start();
        EventSender sender = new EventSender(System.getProperty("server"));
        AdEventDispatcher dispatcher = new AdEventDispatcher(new Handler(thread.getLooper()), sender);
        dispatcher.setListener(new ISAdQualityAdListener() {
            public void adDisplayed(String adId, ISAdQualityAdType adType) {
                System.out.println("listener: displayed " + adId + " " + adType);
            }

            public void adClosed(String adId, ISAdQualityAdType adType) {
                System.out.println("listener: closed " + adId + " " + adType);
            }
        });
        dispatcher.addObserver((name, event) -> {
            System.out.println("observer: '" + name + "' " + event);
            return null;
        });
        dispatcher.trackAd("unit-1", "ad-1", "network", "home");
        dispatcher.trackAd("unit-1", "ad-1", "network", "home");
        dispatcher.trackAd("unit-2", "ad-2", "network", "level-end");
        JSONObject ad = new JSONObject().put(JsonKeys.AD_ID, "ad-1").put(JsonKeys.AD_TYPE, 2);
        dispatcher.dispatchAdDisplayed(ad);
        // Passes a copy, so handling the event cannot alter the ad object used for the close
        // below.
        dispatcher.dispatchEventOne(new JSONObject(ad.toString()));
        dispatcher.dispatchAdClosed(ad);
        // quitSafely runs the tasks already queued before the looper stops, and join waits for
        // that, so every send is queued before the shutdown.
        thread.quitSafely();
        thread.join();
        sender.executor.shutdown();
        sender.executor.awaitTermination(30, TimeUnit.SECONDS);
    }
}
