package com.main.ads.dex;

import android.content.Context;

import com.main.ads.base.NativeAdBase;
import com.main.ads.base.NativeAdsManagerBase;

import java.util.ArrayList;
import java.util.Map;

/**
 * The dex side of NativeAdsManager. create(Context, String, String[]) is looked up by reflection.
 */
public interface NativeAdManagerInterface extends NativeAdsManagerBase {
    void create(Context context, Map<String, String> adids, String channel, int adCount);
    void setChannel(String channelInfo);
    ArrayList<NativeAdBase> getAllNativeAds();
}
