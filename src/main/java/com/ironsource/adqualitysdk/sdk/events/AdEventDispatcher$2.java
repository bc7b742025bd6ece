package com.ironsource.adqualitysdk.sdk.events;

import java.util.function.Consumer;

/** The callback that reportEvent hands to EventSender.send: logs an event that did not reach the server. */
final class AdEventDispatcher$2 implements Consumer<Boolean> {
    private final String name;

    AdEventDispatcher$2(AdEventDispatcher dispatcher, String name) {
        this.name = name;
    }

    @Override
    public void accept(Boolean delivered) {
        if (!delivered) {
            EventLogger.log("AdEventDispatcher", "event '" + name + "' did not reach the server");
        }
    }
}
