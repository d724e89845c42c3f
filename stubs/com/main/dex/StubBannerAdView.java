/*
 * Stand-in for the main dex's banner view, with an optional close control beside the ad's text.
 */
package com.main.dex;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.main.ads.ad.BannerAdViewCallback;
import com.main.ads.dex.BannerAdViewInterface;

import java.util.Map;

class StubBannerAdView extends StubAdSlot implements BannerAdViewInterface {
    private BannerAdViewCallback mCallback;
    private boolean mShowClose;

    @Override
    public boolean setAdIds(Map<String, String> adids, String channel, int expectw, int expecth) {
        // The ad's text wraps its content, whatever size is expected.
        return keepAdIds(adids, channel);
    }

    @Override
    public void setAdLoadCallBack(BannerAdViewCallback callback) {
        mCallback = callback;
    }

    public void setShowClose(boolean show) {
        mShowClose = show;
    }

    @Override
    View show(TextView text) {
        if (!mShowClose) return text;
        LinearLayout row = new LinearLayout(text.getContext());
        row.addView(text);
        Button close = new Button(text.getContext());
        close.setText("Close");
        close.setOnClickListener(v -> {
            String provider = mAd[0];
            remove();
            if (mCallback != null) mCallback.onAdClose(provider);
        });
        row.addView(close);
        return row;
    }

    @Override
    void failed(String message) {
        if (mCallback != null) mCallback.onAdFailed(null, message);
    }

    @Override
    void shown() {
        if (mCallback == null) return;
        mCallback.onAdReady(mAd[0]);
        mCallback.onAdShow(mAd[0]);
    }
}
