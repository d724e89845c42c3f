package com.main.ads.dex;

import android.view.ViewGroup;

import com.main.ads.ad.SplashAdViewCallBack;

import java.util.Map;

/**
 * The dex side of SplashAdView. The detail, title and description methods are looked up by
 * reflection.
 */
public interface SplashAdViewInterface {
    void create(ViewGroup view);
    boolean setAdIds(Map<String, String> adids, String channel);
    void setAdLoadCallBack(SplashAdViewCallBack callback);
    void setAutoDismiss(boolean autodismiss);
    void onStart();
    void onPause();
    void onAttachedToWindow();
    void onDetachedFromWindow();
    void destroy();
}
