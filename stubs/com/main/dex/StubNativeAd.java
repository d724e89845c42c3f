/*
 * Stand-in for the main dex's native ad: it picks a provider and placement from the ids it was
 * given and builds plain texts and images from them. Nothing is fetched from an ad network.
 */
package com.main.dex;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.main.ads.MainSDK;
import com.main.ads.base.AdListenerBase;
import com.main.ads.base.ImageBase;
import com.main.ads.base.VideoBase;
import com.main.ads.dex.NativeAdInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class StubNativeAd implements NativeAdInterface {
    private static final String[] PROVIDERS = {"ZK", "FB", "BD", "GDT", "GOOGLE"};
    private final MainDex mDex;
    private Map<String, String> mAdIds;
    private String mLoadMode;
    private AdListenerBase mListener;
    private String[] mAd; // provider name and placement id, once loaded
    private int mCoverWidth = 1200;
    private int mCoverHeight = 627;
    private final List<View> mRegistered = new ArrayList<>();
    private final View.OnClickListener mClick = v -> {
        if (mListener != null) mListener.onAdClicked(this);
    };

    StubNativeAd(MainDex dex) {
        mDex = dex;
    }

    /**
     * The provider and placement id that loadmode picks from adids, or null: an *Only mode takes
     * that provider alone; any other takes its own provider first, then ZK, FB, BD, GDT, GOOGLE.
     */
    static String[] pick(Map<String, String> adids, String loadmode) {
        if (adids == null || MainSDK.LOAD_MODE_NO_AD.equals(loadmode)) return null;
        String mode = loadmode == null ? "" : loadmode.toUpperCase(Locale.ROOT);
        String[] ad = null;
        for (String provider : PROVIDERS) {
            if (mode.equals(provider + "ONLY")) return find(adids, provider);
            if (mode.equals(provider + "FIRST")) ad = find(adids, provider);
        }
        for (int i = 0; ad == null && i < PROVIDERS.length; i++) ad = find(adids, PROVIDERS[i]);
        return ad;
    }

    private static String[] find(Map<String, String> adids, String provider) {
        String id = adids.get(provider + "_AdID");
        return id == null || id.trim().isEmpty() ? null : new String[] {provider, id};
    }

    static String title(String[] ad) {
        return ad[0] + " ad " + ad[1];
    }

    static String body(String[] ad) {
        return "Placement " + ad[1] + " served by " + ad[0];
    }

    @Override
    public void create(Context context, Map<String, String> adids, String loadmode) {
        mAdIds = adids;
        mLoadMode = loadmode;
    }

    @Override
    public void setChannel(String channel) {
        // The channel only tags the service's reports, which the stand-in does not send.
    }

    @Override
    public Object getObject() {
        return this;
    }

    @Override
    public void setAdListener(AdListenerBase adListener) {
        mListener = adListener;
    }

    @Override
    public void requestAdCoverImageSize(int width, int height) {
        mCoverWidth = width;
        mCoverHeight = height;
    }

    @Override
    public void loadAd() {
        mAd = pick(mAdIds, mLoadMode);
        if (mListener == null) return;
        if (mAd == null) {
            mListener.onError(this, "no ad id for load mode " + mLoadMode);
        } else {
            mListener.onAdLoaded(this);
        }
    }

    @Override
    public String getAdSocialContext() {
        return mAd == null ? null : "Sponsored by " + mAd[0];
    }

    @Override
    public String getAdCallToAction() {
        return mAd == null ? null : "Open " + mAd[0];
    }

    @Override
    public String getAdTitle() {
        return mAd == null ? null : title(mAd);
    }

    @Override
    public String getAdBody() {
        return mAd == null ? null : body(mAd);
    }

    @Override
    public ImageBase getAdIcon() {
        return mAd == null ? null : new Image(mAd, "icon", 128, 128);
    }

    @Override
    public ImageBase getAdCoverImage() {
        return mAd == null ? null : new Image(mAd, "cover", mCoverWidth, mCoverHeight);
    }

    @Override
    public void registerViewForInteraction(View view) {
        registerViewForInteraction(view, view);
    }

    @Override
    public void registerViewForInteraction(View view, View... clickableViews) {
        unregisterView();
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(mClick);
            mRegistered.add(clickable);
        }
    }

    @Override
    public void unregisterView() {
        for (View view : mRegistered) view.setOnClickListener(null);
        mRegistered.clear();
    }

    @Override
    public void downloadAndDisplayImage(ImageBase zkImg, ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(Color.LTGRAY));
    }

    @Override
    public void adShowing(boolean show) {
        if (show && mAd != null) mDex.mImpressions++;
    }

    @Override
    public void destroy() {
        unregisterView();
        mListener = null;
        mAd = null;
    }

    @Override
    public String getPlacementId() {
        return mAd == null ? null : mAd[1];
    }

    @Override
    public String getProviderName() {
        return mAd == null ? null : mAd[0];
    }

    @Override
    public boolean isVideoAd() {
        return false;
    }

    @Override
    public VideoBase getVideoRes() {
        return null;
    }

    @Override
    public void addTestDevice(String deviceid) {
        // Every device gets the same plain ads here.
    }

    void setAdDetailShowOnLockScreen(boolean showonlockscreen) {
        // The stand-in has no detail page.
    }

    private static final class Image implements ImageBase {
        private final String mUrl;
        private final int mWidth;
        private final int mHeight;

        Image(String[] ad, String kind, int width, int height) {
            mUrl = "stub://" + ad[0] + "/" + ad[1] + "/" + kind;
            mWidth = width;
            mHeight = height;
        }

        @Override
        public String getUrl() {
            return mUrl;
        }

        @Override
        public int getWidth() {
            return mWidth;
        }

        @Override
        public int getHeight() {
            return mHeight;
        }
    }
}
