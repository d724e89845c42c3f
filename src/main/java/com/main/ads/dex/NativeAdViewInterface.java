package com.main.ads.dex;

import android.view.ViewGroup;

import com.main.ads.ad.AdViewLoadCallBack;

import java.util.Map;

/**
 * The dex side of NativeAdView.
 */
public interface NativeAdViewInterface {
    void create(ViewGroup view);
    void setAdBound(int width, int height);
    boolean setAdIds(Map<String, String> adids, String channel);
    void onStart();
    void onPause();
    void destroy();
    void frushAd();
    void setAdLoadCallBack(AdViewLoadCallBack callback);
    void layout(boolean changed, int left, int top, int right, int bottom);
    void onAttachedToWindow();
    void onDetachedFromWindow();
}
