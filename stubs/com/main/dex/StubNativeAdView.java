/*
 * Stand-in for the main dex's native ad view.
 */
package com.main.dex;

import com.main.ads.ad.AdViewLoadCallBack;
import com.main.ads.dex.NativeAdViewInterface;

import java.util.Map;

class StubNativeAdView extends StubAdSlot implements NativeAdViewInterface {
    private AdViewLoadCallBack mCallback;

    @Override
    public void setAdBound(int width, int height) {
        // NativeAdView measures itself to the bound.
    }

    @Override
    public boolean setAdIds(Map<String, String> adids, String channel) {
        return keepAdIds(adids, channel);
    }

    @Override
    public void frushAd() {
        load();
    }

    @Override
    public void setAdLoadCallBack(AdViewLoadCallBack callback) {
        mCallback = callback;
    }

    @Override
    public void layout(boolean changed, int left, int top, int right, int bottom) {
        // NativeAdView lays out the ad's text as a FrameLayout child.
    }

    private String placement() {
        return mAd == null ? null : mAd[1];
    }

    @Override
    void loading() {
        if (mCallback != null) mCallback.onAdLoadStart(placement());
    }

    @Override
    void failed(String message) {
        if (mCallback != null) mCallback.onAdLoadFailed(placement(), message);
    }

    @Override
    void shown() {
        if (mCallback == null) return;
        mCallback.onAdLoadComplete(placement());
        mCallback.onAdShowing(placement());
    }
}
