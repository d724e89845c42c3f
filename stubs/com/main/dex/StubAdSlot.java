/*
 * Stand-in for what the main dex's ad views share: when the view is attached, the slot picks an
 * ad from its ids and shows it as a plain TextView with the ad's title.
 */
package com.main.dex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

abstract class StubAdSlot {
    ViewGroup mView;
    Map<String, String> mAdIds;
    String mChannel;
    String[] mAd; // provider name and placement id of the ad on show
    private View mShown;

    public void create(ViewGroup view) {
        mView = view;
    }

    /** Returns whether any *_AdID is set. */
    boolean keepAdIds(Map<String, String> adids, String channel) {
        mAdIds = adids;
        mChannel = channel;
        return StubNativeAd.pick(adids, null) != null;
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onAttachedToWindow() {
        load();
    }

    public void onDetachedFromWindow() {
    }

    public void destroy() {
        remove();
    }

    void load() {
        remove();
        mAd = StubNativeAd.pick(mAdIds, mChannel);
        loading();
        if (mAd == null) {
            failed("no ad id for channel " + mChannel);
            return;
        }
        TextView text = new TextView(mView.getContext());
        text.setText(StubNativeAd.title(mAd));
        mShown = show(text);
        mView.addView(mShown);
        shown();
    }

    /** What is added to the view for the ad's text. */
    View show(TextView text) {
        return text;
    }

    void remove() {
        if (mShown != null) mView.removeView(mShown);
        mShown = null;
    }

    void loading() {
    }

    abstract void failed(String message);

    abstract void shown();
}
