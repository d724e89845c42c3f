package com.main.ads.dex;

import android.content.Context;

import com.main.ads.base.NativeAdBase;

import java.util.Map;

/**
 * The dex side of NativeAd.
 */
public interface NativeAdInterface extends NativeAdBase {
    void create(Context context, Map<String, String> adids, String loadmode);
    void setChannel(String channel);
}
