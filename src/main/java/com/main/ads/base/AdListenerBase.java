package com.main.ads.base;

/**
 * What the app hands to NativeAd.setAdListener; the ad service calls it back.
 */
public interface AdListenerBase {
    void onAdLoaded(NativeAdBase ad);
    void onError(NativeAdBase ad, String message);
    void onAdClicked(NativeAdBase ad);
}
