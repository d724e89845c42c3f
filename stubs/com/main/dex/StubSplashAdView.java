/*
 * Stand-in for the main dex's splash view; with auto dismiss on, the ad goes a few seconds after
 * it shows.
 */
package com.main.dex;

import com.main.ads.ad.SplashAdViewCallBack;
import com.main.ads.dex.SplashAdViewInterface;

import java.util.Map;

class StubSplashAdView extends StubAdSlot implements SplashAdViewInterface {
    static final long DISMISS_DELAY_MS = 3000;
    private SplashAdViewCallBack mCallback;
    private boolean mAutoDismiss;
    private final Runnable mDismiss = () -> {
        remove();
        if (mCallback != null) mCallback.onAdDismissed(mChannel);
    };

    @Override
    public boolean setAdIds(Map<String, String> adids, String channel) {
        return keepAdIds(adids, channel);
    }

    @Override
    public void setAdLoadCallBack(SplashAdViewCallBack callback) {
        mCallback = callback;
    }

    @Override
    public void setAutoDismiss(boolean autodismiss) {
        mAutoDismiss = autodismiss;
    }

    @Override
    void failed(String message) {
        if (mCallback != null) mCallback.onAdFailed(mChannel, message);
    }

    @Override
    void shown() {
        if (mCallback != null) mCallback.onAdPresent(mChannel);
        if (mAutoDismiss) mView.postDelayed(mDismiss, DISMISS_DELAY_MS);
    }

    @Override
    void remove() {
        mView.removeCallbacks(mDismiss);
        super.remove();
    }

    String getAdTitle() {
        return mAd == null ? null : StubNativeAd.title(mAd);
    }

    String getAdDescription() {
        return mAd == null ? null : StubNativeAd.body(mAd);
    }

    void setAdDetailCloseIntent(String intenturl) {
        // The stand-in has no detail page to close.
    }

    void setAdDetailShowOnLockScreen(boolean showonlockscreen) {
        // The stand-in has no detail page.
    }
}
