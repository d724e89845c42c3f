/*
 * Implements NativeAdBase by forwarding each call to a NativeAdInterface taken from
 * MainSDK.sMainDexInterface when the ad is built; the public constructors then call create() on it
 * with the context, an ad id map and a load mode. While that delegate is null, because init() had
 * not succeeded or destroy() cleared it, getters log and return null or false and the other
 * methods only log. Two pieces of state shape the calls: destroy() drops the delegate for good,
 * and mHasShown lets adShowing(true) through only once per instance.
 */
package com.main.ads.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.main.ads.MainSDK;
import com.main.ads.base.AdListenerBase;
import com.main.ads.base.ImageBase;
import com.main.ads.base.NativeAdBase;
import com.main.ads.base.VideoBase;
import com.main.ads.dex.NativeAdInterface;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class NativeAd implements NativeAdBase{
    public static final String TAG = "NativeAd";
    /**
     * Null when the SDK object was absent at construction or after destroy(); it is assigned
     * nowhere else.
     */
    private NativeAdInterface mInterface;
    /**
     * Set by the first forwarded adShowing(true) and not reset, even by destroy().
     */
    private boolean mHasShown = false;

    /**
     * Only fetches the delegate; the public constructors chain here and then call create(). The
     * context is not used at this step.
     */
    NativeAd(Context context) {
        if(MainSDK.sMainDexInterface != null) {
            // A NativeAd built before init() succeeds keeps a null delegate even after a later
            // successful init().
            mInterface = MainSDK.sMainDexInterface.getNativeAdInterface();
        } else {
            Log.e("Ads", "NativeAd(), sZKMainDexInterface is null");
        }
    }

    /**
     * The deprecated constructors show the expected contents: a MainSDK.KEY_* id key mapped to a
     * placement, and a MainSDK.LOAD_MODE_* string.
     */
    public NativeAd(Context context, Map<String, String> adids, String loadmode) {
        this(context);
        if(mInterface != null) {
            mInterface.create(context, adids, loadmode);
        } else {
            Log.e("Ads", "NativeAd(), interface is null");
        }
    }

    // 不应该使用了，加载zko的广告
    @Deprecated
    public NativeAd(Context context, String placement) {
        this(context, placement, MainSDK.LOAD_MODE_ZK_FST);
    }

    // 不应该使用了，加载zko的广告
    @Deprecated
    public NativeAd(Context context, String placement, String loadmode) {
        this(context);
        // The placement becomes the only entry of the map, e.g. placement "p1" gives {"ZK_AdID":
        // "p1"}; the map is built even when the delegate is null.
        Map<String, String> adids = new HashMap<>();
        adids.put(MainSDK.KEY_ZK_ADID, placement);
        if(mInterface != null) {
            mInterface.create(context, adids, loadmode);
        } else {
            Log.e("Ads", "NativeAd(), interface is null");
        }
    }

    @Override
    public Object getObject() {
        // Returns the wrapper itself, not the delegate.
        return this;
    }

    @Override
    public void setAdListener(AdListenerBase adListener) {
        if(mInterface != null) {
            mInterface.setAdListener(adListener);
        } else {
            Log.e("Ads", "NativeAd.setAdListener(), mInterface is null");
        }
    }

    @Override
    public void requestAdCoverImageSize(int width, int height) {
        if(mInterface != null) {
            mInterface.requestAdCoverImageSize(width, height);
        } else {
            Log.e("Ads", "NativeAd.requestAdCoverImageSize(), mInterface is null");
        }
    }

    @Override
    public String getAdSocialContext() {
        if(mInterface != null) {
            return mInterface.getAdSocialContext();
        } else {
            Log.e("Ads", "NativeAd.getAdSocialContext(), mInterface is null");
        }
        return null;
    }

    @Override
    public String getAdCallToAction() {
        if(mInterface != null) {
            return mInterface.getAdCallToAction();
        } else {
            Log.e("Ads", "NativeAd.getAdCallToAction(), mInterface is null");
        }
        return null;
    }

    @Override
    public String getAdTitle() {
        if(mInterface != null) {
            return mInterface.getAdTitle();
        } else {
            Log.e("Ads", "NativeAd.getAdTitle(), mInterface is null");
        }
        return null;
    }

    @Override
    public String getAdBody() {
        if(mInterface != null) {
            return mInterface.getAdBody();
        } else {
            Log.e("Ads", "NativeAd.getAdBody(), mInterface is null");
        }
        return null;
    }

    @Override
    public ImageBase getAdIcon() {
        if(mInterface != null) {
            return mInterface.getAdIcon();
        } else {
            Log.e("Ads", "NativeAd.getAdIcon(), mInterface is null");
        }
        return null;
    }

    @Override
    public ImageBase getAdCoverImage() {
        if(mInterface != null) {
            return mInterface.getAdCoverImage();
        } else {
            Log.e("Ads", "NativeAd.getAdCoverImage(), mInterface is null");
        }
        return null;
    }

    @Override
    public void registerViewForInteraction(View view) {
        if(mInterface != null) {
            mInterface.registerViewForInteraction(view);
        } else {
            Log.e("Ads", "NativeAd.registerViewForInteraction(), mInterface is null");
        }
    }

    @Override
    public void registerViewForInteraction(View view, View... clickableViews) {
        if(mInterface != null) {
            // The varargs views reach the delegate as one array.
            mInterface.registerViewForInteraction(view, clickableViews);
        } else {
            Log.e("Ads", "NativeAd.registerViewForInteraction(), mInterface is null");
        }
    }

    @Override
    public void unregisterView() {
        if(mInterface != null) {
            mInterface.unregisterView();
        } else {
            Log.e("Ads", "NativeAd.unregisterView(), mInterface is null");
        }
    }

    @Override
    public void downloadAndDisplayImage(ImageBase zkImg, ImageView imageView) {
        if(mInterface != null) {
            mInterface.downloadAndDisplayImage(zkImg, imageView);
        } else {
            Log.e("Ads", "NativeAd.downloadAndDisplayImage(), mInterface is null");
        }
    }

    @Override
    public void adShowing(boolean show) {
        if(mInterface != null) {
            // While a delegate exists, hide calls always pass and show calls pass only until the
            // first one. Trace: true forwards and sets mHasShown, a second true is skipped, false
            // forwards, and a later true is still skipped because mHasShown is never reset.
            if(!show || !mHasShown) {
                mInterface.adShowing(show);
                if(show) {
                    mHasShown = true;
                }
            }
        } else {
            // Reached only with a null delegate; the text reads "already show" when this ad was
            // shown before destroy() cleared it.
            Log.e("Ads", "NativeAd.adShowing(), " + (mHasShown?"already show":"mInterface is null"));
        }
    }

    public void setChannel(String channel) {
        if(mInterface != null) {
            mInterface.setChannel(channel);
        } else {
            Log.e("Ads", "NativeAd.setChannel(), mInterface is null");
        }
    }

    @Override
    public void loadAd() {
        if(mInterface != null) {
            mInterface.loadAd();
        } else {
            Log.e("Ads", "NativeAd.loadAd(), mInterface is null");
        }
    }

    @Override
    public void destroy() {
        if(mInterface != null) {
            mInterface.destroy();
            // Clearing the delegate makes every later call only log, and a second destroy() just
            // logs instead of destroying twice.
            mInterface = null;
        } else {
            Log.e("Ads", "NativeAd.destroy(), mInterface is null");
        }
    }

    @Override
    public String getPlacementId() {
        if(mInterface != null) {
            return mInterface.getPlacementId();
        } else {
            Log.e("Ads", "NativeAd.getPlacementId(), mInterface is null");
        }
        return null;
    }

    @Override
    public String getProviderName() {
        if(mInterface != null) {
            return mInterface.getProviderName();
        } else {
            Log.e("Ads", "NativeAd.getProviderName(), mInterface is null");
        }
        return null;
    }

    @Override
    public boolean isVideoAd() {
        if(mInterface != null) {
            return mInterface.isVideoAd();
        } else {
            Log.e("Ads", "NativeAd.isVideoAd(), mInterface is null");
        }
        return false;
    }

    @Override
    public VideoBase getVideoRes() {
        if(mInterface != null) {
            return mInterface.getVideoRes();
        } else {
            Log.e("Ads", "NativeAd.getVideoRes(), mInterface is null");
        }
        return null;
    }

    @Override
    public void addTestDevice(String deviceid) {
        if(mInterface != null) {
            mInterface.addTestDevice(deviceid);
        } else {
            Log.e("Ads", "NativeAd.addTestDevice(), mInterface is null");
        }
    }

    /**
     * 设置广告详情是否展示在锁屏上
     * @param showonlockscreen 设置否显示在锁屏上
     */
    public final void setAdDetailShowOnLockScreen(boolean showonlockscreen) {
        if(mInterface != null) {
            // 执行
            try {
                // Only a method declared on the delegate's own class is found, so a delegate class
                // without it, or one that only inherits it, just logs the caught exception.
                Method mtd = mInterface.getClass().getDeclaredMethod("setAdDetailShowOnLockScreen", boolean.class);
                mtd.setAccessible(true);
                mtd.invoke(mInterface, showonlockscreen);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Ads", "NativeAd.setAdDetailShowOnLockScreen(), catch " + e.getMessage());
            }
        } else {
            Log.e("Ads", "NativeAd.setAdDetailShowOnLockScreen(), interface is null");
        }
    }
}
