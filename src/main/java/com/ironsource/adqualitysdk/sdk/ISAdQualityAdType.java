package com.ironsource.adqualitysdk.sdk;

/** The ad formats, numbered 0 to 4 in this order. */
public enum ISAdQualityAdType {
    UNKNOWN, BANNER, INTERSTITIAL, REWARDED_VIDEO, NATIVE;

    public static ISAdQualityAdType fromInt(int number) {
        ISAdQualityAdType[] types = values();
        return number > 0 && number < types.length ? types[number] : UNKNOWN;
    }
}
