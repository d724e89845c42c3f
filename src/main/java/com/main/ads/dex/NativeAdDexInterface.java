package com.main.ads.dex;

import android.content.Context;

/**
 * The entry object of the loaded main dex. set3rdChannel, getBannerAdViewInterface and
 * getSplashAdViewInterface are looked up by reflection on its class, so they are not declared here.
 */
public interface NativeAdDexInterface {
    boolean init(Context context);
    void destroy();
    int getVersion();
    NativeAdInterface getNativeAdInterface();
    NativeAdManagerInterface getNativeAdManagerInterface();
    NativeAdViewInterface getNativeAdViewInterface();
}
