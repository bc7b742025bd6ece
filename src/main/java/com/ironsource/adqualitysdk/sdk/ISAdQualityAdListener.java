package com.ironsource.adqualitysdk.sdk;

/** Hears when an ad is displayed and closed; the app hands it in. */
public interface ISAdQualityAdListener {
    void adDisplayed(String adId, ISAdQualityAdType adType);

    void adClosed(String adId, ISAdQualityAdType adType);
}
