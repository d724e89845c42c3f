/*
 * Stand-in for the main dex's native ads manager: it loads a batch of stand-in native ads.
 */
package com.main.dex;

import android.content.Context;

import com.main.ads.MainSDK;
import com.main.ads.base.AdsManagerListenerBase;
import com.main.ads.base.NativeAdBase;
import com.main.ads.dex.NativeAdManagerInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class StubNativeAdsManager implements NativeAdManagerInterface {
    private final MainDex mDex;
    private Context mContext;
    private String mChannel;
    private final List<Map<String, String>> mSlots = new ArrayList<>(); // the ids of each ad
    private AdsManagerListenerBase mListener;
    private int mCoverWidth;
    private int mCoverHeight;
    private final ArrayList<NativeAdBase> mAds = new ArrayList<>();
    private int mNext;

    StubNativeAdsManager(MainDex dex) {
        mDex = dex;
    }

    @Override
    public void create(Context context, Map<String, String> adids, String channel, int adCount) {
        mContext = context;
        mChannel = channel;
        for (int i = 0; i < adCount; i++) mSlots.add(adids);
    }

    /** One ad for each placement id, all under the one app id. */
    void create(Context context, String mainAppId, String[] mainAdIds) {
        mContext = context;
        mChannel = MainSDK.LOAD_MODE_ZK_FST;
        for (String adid : mainAdIds) {
            Map<String, String> adids = new HashMap<>();
            adids.put(MainSDK.KEY_ZK_APPID, mainAppId);
            adids.put(MainSDK.KEY_ZK_ADID, adid);
            mSlots.add(adids);
        }
    }

    @Override
    public void setChannel(String channelInfo) {
        mChannel = channelInfo;
    }

    @Override
    public Object getObject() {
        return this;
    }

    @Override
    public void setListener(AdsManagerListenerBase listener) {
        mListener = listener;
    }

    @Override
    public void requestAdsCoverImageSize(int width, int height) {
        mCoverWidth = width;
        mCoverHeight = height;
    }

    @Override
    public void loadAds() {
        destroy();
        for (Map<String, String> adids : mSlots) {
            StubNativeAd ad = new StubNativeAd(mDex);
            ad.create(mContext, adids, mChannel);
            if (mCoverWidth > 0) ad.requestAdCoverImageSize(mCoverWidth, mCoverHeight);
            ad.loadAd();
            if (ad.getPlacementId() != null) mAds.add(ad);
        }
        if (mListener == null) return;
        if (mAds.isEmpty()) {
            mListener.onAdError("no ad loaded for channel " + mChannel);
        } else {
            mListener.onAdsLoaded();
        }
    }

    @Override
    public int getUniqueNativeAdCount() {
        Set<String> placements = new HashSet<>();
        for (NativeAdBase ad : mAds) placements.add(ad.getPlacementId());
        return placements.size();
    }

    @Override
    public boolean isLoaded() {
        return !mAds.isEmpty();
    }

    @Override
    public void disableAutoRefresh() {
        // The stand-in never refreshes on its own.
    }

    @Override
    public NativeAdBase nextNativeAd() {
        return mAds.isEmpty() ? null : mAds.get(mNext++ % mAds.size());
    }

    @Override
    public String getPlacementId() {
        return mAds.isEmpty() ? null : mAds.get(0).getPlacementId();
    }

    @Override
    public int getCount() {
        return mAds.size();
    }

    @Override
    public ArrayList<NativeAdBase> getAllNativeAds() {
        return new ArrayList<>(mAds);
    }

    @Override
    public void destroy() {
        for (NativeAdBase ad : mAds) ad.destroy();
        mAds.clear();
        mNext = 0;
    }
}
