package com.main.ads.dex;

import android.view.ViewGroup;

import com.main.ads.ad.BannerAdViewCallback;

import java.util.Map;

/**
 * The dex side of BannerAdView. setShowClose and setAdDetailShowOnLockScreen are looked up by
 * reflection.
 */
public interface BannerAdViewInterface {
    void create(ViewGroup view);
    boolean setAdIds(Map<String, String> adids, String channel, int expectw, int expecth);
    void setAdLoadCallBack(BannerAdViewCallback callback);
    void onStart();
    void onPause();
    void onAttachedToWindow();
    void onDetachedFromWindow();
    void destroy();
}
