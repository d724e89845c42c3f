package com.main.ads.base;

import android.view.View;
import android.widget.ImageView;

/**
 * One native ad, as the app sees it. NativeAd forwards each call to the loaded dex.
 */
public interface NativeAdBase {
    Object getObject();
    void setAdListener(AdListenerBase adListener);
    void requestAdCoverImageSize(int width, int height);
    String getAdSocialContext();
    String getAdCallToAction();
    String getAdTitle();
    String getAdBody();
    ImageBase getAdIcon();
    ImageBase getAdCoverImage();
    void registerViewForInteraction(View view);
    void registerViewForInteraction(View view, View... clickableViews);
    void unregisterView();
    void downloadAndDisplayImage(ImageBase zkImg, ImageView imageView);
    void adShowing(boolean show);
    void loadAd();
    void destroy();
    String getPlacementId();
    String getProviderName();
    boolean isVideoAd();
    VideoBase getVideoRes();
    void addTestDevice(String deviceid);
}
