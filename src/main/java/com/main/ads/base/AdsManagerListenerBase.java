package com.main.ads.base;

/**
 * What the app hands to NativeAdsManager.setListener; the ad service calls it back.
 */
public interface AdsManagerListenerBase {
    void onAdsLoaded();
    void onAdError(String message);
}
