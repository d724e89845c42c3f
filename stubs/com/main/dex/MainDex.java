/*
 * Stand-in for the ad service's main dex (entry class com.main.dex.MainDex), which the service
 * downloads into the app's update directory and which is not rebuilt here. It is compiled into the
 * test classes only: under Robolectric, DexClassLoader reads no dex and this class comes through
 * the parent class loader once a main.jar file is in the update directory.
 */
package com.main.dex;

import android.content.Context;

import com.main.ads.dex.BannerAdViewInterface;
import com.main.ads.dex.NativeAdDexInterface;
import com.main.ads.dex.NativeAdInterface;
import com.main.ads.dex.NativeAdManagerInterface;
import com.main.ads.dex.NativeAdViewInterface;
import com.main.ads.dex.SplashAdViewInterface;

public class MainDex implements NativeAdDexInterface {
    public static final int VERSION = 1;
    private Context mContext;
    private String m3rdChannel;
    int mImpressions;
    /** Set by a test to make init() fail: it throws this when it is an exception, else returns false. */
    public static Object sInitFailure;

    @Override
    public boolean init(Context context) {
        if (sInitFailure instanceof RuntimeException) throw (RuntimeException) sInitFailure;
        mContext = context;
        return sInitFailure == null;
    }

    @Override
    public void destroy() {
        mContext = null;
    }

    @Override
    public int getVersion() {
        return VERSION;
    }

    @Override
    public NativeAdInterface getNativeAdInterface() {
        return new StubNativeAd(this);
    }

    @Override
    public NativeAdManagerInterface getNativeAdManagerInterface() {
        return new StubNativeAdsManager(this);
    }

    @Override
    public NativeAdViewInterface getNativeAdViewInterface() {
        return new StubNativeAdView();
    }

    public BannerAdViewInterface getBannerAdViewInterface() {
        return new StubBannerAdView();
    }

    public SplashAdViewInterface getSplashAdViewInterface() {
        return new StubSplashAdView();
    }

    public void set3rdChannel(String channel) {
        m3rdChannel = channel;
    }

    public String get3rdChannel() {
        return m3rdChannel;
    }

    /** How many native ads have reported being shown. */
    public int getImpressions() {
        return mImpressions;
    }
}
