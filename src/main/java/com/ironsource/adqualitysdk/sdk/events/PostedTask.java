package com.ironsource.adqualitysdk.sdk.events;

/** A task that the dispatcher posts on its handler. */
public abstract class PostedTask implements Runnable {
}
