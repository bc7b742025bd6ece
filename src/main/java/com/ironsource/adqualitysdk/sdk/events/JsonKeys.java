/*
 * Names the keys of event objects; buildEvent writes five of them (all but AD_TYPE), and the tests
 * build ads from AD_ID and AD_TYPE.
 */
package com.ironsource.adqualitysdk.sdk.events;

/** The key names of the event objects. */
public final class JsonKeys {
    public static final String AD_ID = "adId";
    public static final String AD_TYPE = "adType";
    public static final String AD_DATA = "adData";
    public static final String AD_UNIT = "adUnit";
    public static final String AD_NETWORK = "adNetwork";
    public static final String AD_PLACEMENT = "adPlacement";

    private JsonKeys() { }
}
