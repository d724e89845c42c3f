package com.main.ads.base;

/**
 * A batch of native ads, as the app sees it. NativeAdsManager forwards each call to the loaded dex.
 */
public interface NativeAdsManagerBase {
    Object getObject();
    void setListener(AdsManagerListenerBase listener);
    void requestAdsCoverImageSize(int width, int height);
    int getUniqueNativeAdCount();
    boolean isLoaded();
    void disableAutoRefresh();
    void loadAds();
    NativeAdBase nextNativeAd();
    String getPlacementId();
    int getCount();
    void destroy();
}
