/*
 * Exposes a NativeAdManagerInterface, taken from MainSDK.sMainDexInterface, as a
 * NativeAdsManagerBase. Each public constructor first runs the package-private one, which only
 * fetches the implementation, and then calls a create variant with the ids, channel and ad count.
 * Listener, loading, refresh and ad retrieval calls then pass through unchanged. Without an
 * implementation the calls log and return 0, false or null, and destroy() clears the reference so
 * every later call takes that path.
 */
package com.main.ads.ad;

import android.content.Context;
import android.util.Log;

import com.main.ads.MainSDK;
import com.main.ads.base.AdsManagerListenerBase;
import com.main.ads.base.NativeAdBase;
import com.main.ads.base.NativeAdsManagerBase;
import com.main.ads.dex.NativeAdManagerInterface;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class NativeAdsManager implements NativeAdsManagerBase {
    public static final String TAG = "NativeAdsManager";
    /**
     * Set once by the context-only constructor; null when the SDK interface is missing, when it
     * supplied none, or after destroy().
     */
    private NativeAdManagerInterface mInterface;

    /**
     * Main path: the map is passed as given, with adCount as the last create argument.
     */
    public NativeAdsManager(Context context, Map<String, String> adids, int adCount, String channel) {
        this(context);
        if (mInterface != null) {
            mInterface.create(context, adids, channel, adCount);
        } else {
            Log.e("Ads", "NativeAdsManager(), interface is null");
        }
    }

    /**
     * The single string is stored as both KEY_FB_ADID and KEY_ZK_ADID; no app id keys are set.
     */
    @Deprecated
    public NativeAdsManager(Context context, String appIdOrPlacementId, int adCount, String channel) {
        this(context);
        Map<String, String> adids = new HashMap<String, String>();
        adids.put(MainSDK.KEY_FB_ADID, appIdOrPlacementId);
        adids.put(MainSDK.KEY_ZK_ADID, appIdOrPlacementId);

        if (mInterface != null) {
            mInterface.create(context, adids, channel, adCount);
        } else {
            Log.e("Ads", "NativeAdsManager(), interface is null");
        }
    }

    /**
     * Uses MainSDK.LOAD_MODE_ZK_FST as the channel and goes through the four-argument string
     * constructor.
     */
    @Deprecated
    public NativeAdsManager(Context context, String placementId, int adCount) {
        this(context, placementId, adCount, MainSDK.LOAD_MODE_ZK_FST);
    }

    /**
     * The three-argument create is not on the interface type, so it is found among the
     * implementation class's own declared methods; if it is missing or fails, the exception is
     * logged and swallowed, and later calls still reach the implementation without any create call
     * having run.
     */
    public NativeAdsManager(Context context, String mainAppId, String[] mainAdIds) {
        this(context);
        if (mInterface != null) {
            try {
                Method mtd = mInterface.getClass().getDeclaredMethod("create", Context.class, String.class,
                        String[].class);
                if (mtd != null) {
                    mtd.setAccessible(true);
                    mtd.invoke(mInterface, context, mainAppId, mainAdIds);
                }
            } catch (Exception e) {
                Log.e("Ads", "NativeAdsManager(), create(context, string, string[]) not found!");
            }
        } else {
            Log.e("Ads", "NativeAdsManager(), interface is null");
        }
    }
    
    /**
     * Package-private; fetches the implementation only and calls no create method, so the public
     * constructors must follow it with one.
     */
    NativeAdsManager(Context context) {
        if (MainSDK.sMainDexInterface != null) {
            mInterface = MainSDK.sMainDexInterface.getNativeAdManagerInterface();
        } else {
            Log.e("Ads", "NativeAdsManager(), sMainDexInterface is null");
        }
    }

    /**
     * Returns this wrapper, not the implementation.
     */
    @Override
    public Object getObject() {
        return this;
    }

    @Override
    public void setListener(AdsManagerListenerBase listener) {
        if (mInterface != null) {
            mInterface.setListener(listener);
        } else {
            Log.e("Ads", "NativeAdsManager.setListener(), mInterface is null");
        }
    }

    public void setChannel(String channelInfo) {
        if (mInterface != null) {
            mInterface.setChannel(channelInfo);
        } else {
            Log.e("Ads", "NativeAdsManager.setChannel(), mInterface is null");
        }
    }

    @Override
    public void requestAdsCoverImageSize(int width, int height) {
        if (mInterface != null) {
            mInterface.requestAdsCoverImageSize(width, height);
        } else {
            Log.e("Ads", "NativeAdsManager.requestAdsCoverImageSize(), mInterface is null");
        }
    }

    /**
     * 0 when there is no implementation, the same fallback as getCount().
     */
    @Override
    public int getUniqueNativeAdCount() {
        if (mInterface != null) {
            return mInterface.getUniqueNativeAdCount();
        } else {
            Log.e("Ads", "NativeAdsManager.getUniqueNativeAdCount(), mInterface is null");
            return 0;
        }
    }

    @Override
    public boolean isLoaded() {
        if (mInterface != null) {
            return mInterface.isLoaded();
        } else {
            Log.e("Ads", "NativeAdsManager.isLoaded(), mInterface is null");
            return false;
        }
    }

    @Override
    public void disableAutoRefresh() {
        if (mInterface != null) {
            mInterface.disableAutoRefresh();
        } else {
            Log.e("Ads", "NativeAdsManager.disableAutoRefresh(), mInterface is null");
        }
    }

    @Override
    public void loadAds() {
        if (mInterface != null) {
            mInterface.loadAds();
        } else {
            Log.e("Ads", "NativeAdsManager.loadAds(), mInterface is null");
        }
    }

    /**
     * null when there is no implementation, so callers must check before use.
     */
    @Override
    public NativeAdBase nextNativeAd() {
        if (mInterface != null) {
            return mInterface.nextNativeAd();
        } else {
            Log.e("Ads", "NativeAdsManager.nextNativeAd(), mInterface is null");
            return null;
        }
    }

    @Override
    public String getPlacementId() {
        if (mInterface != null) {
            return mInterface.getPlacementId();
        } else {
            Log.e("Ads", "NativeAdsManager.getPlacementId(), mInterface is null");
            return null;
        }
    }

    @Override
    public int getCount() {
        if (mInterface != null) {
            return mInterface.getCount();
        } else {
            Log.e("Ads", "NativeAdsManager.getCount(), mInterface is null");
            return 0;
        }
    }

    /**
     * Returns whatever list the implementation returns; null, not an empty list, when there is no
     * implementation.
     */
    public ArrayList<NativeAdBase> getAllNativeAds() {
        if (mInterface != null) {
            return mInterface.getAllNativeAds();
        } else {
            Log.e("Ads", "NativeAdsManager.getAllNativeAds(), mInterface is null");
            return null;
        }
    }

    @Override
    public void destroy() {
        if (mInterface != null) {
            mInterface.destroy();
            mInterface = null;
        } else {
            Log.e("Ads", "NativeAdsManager.destroy(), mInterface is null");
        }
    }
}
