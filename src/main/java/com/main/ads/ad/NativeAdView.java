/*
 * A FrameLayout that hands native ad work to a NativeAdViewInterface taken from the shared
 * MainSDK.sMainDexInterface during construction. The constructor calls create(this) so the
 * implementation can bind to this view. After that, ids, load callback, onStart, onPause, frushAd,
 * destroy and the layout and attach callbacks pass straight through to it. When no implementation
 * was obtained, or after destroy() has cleared it, most calls log an error and return false or do
 * nothing. The view also keeps a requested size of its own, which onMeasure applies in place of
 * normal measurement when both sides are positive.
 */
package com.main.ads.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.main.ads.MainSDK;
import com.main.ads.dex.NativeAdViewInterface;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class NativeAdView extends FrameLayout {
    private static final String TAG = "NativeAdView";
    /**
     * Requested size in the pixel units used by setMeasuredDimension; 0 means no override, and
     * onMeasure uses the pair only when both values are positive.
     */
    private int mUserSetWidth = 0;
    private int mUserSetHeight = 0;
    /**
     * Target of all delegation; null when MainSDK has no shared interface, when it supplied no
     * implementation, or after destroy().
     */
    private NativeAdViewInterface mInterface;

    public NativeAdView(final Context context) {
        this(context, null, 0);
    }

    public NativeAdView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors all end here, so create(this) runs once per instance; the two
     * separate checks put different messages in the log for a missing SDK interface and a missing
     * implementation.
     */
    public NativeAdView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        if (MainSDK.sMainDexInterface != null) {
            mInterface = MainSDK.sMainDexInterface.getNativeAdViewInterface();
            if (mInterface != null) {
                mInterface.create(this);
            } else {
                Log.e("Ads", "NativeAdView(), interface is null");
            }
        } else {
            Log.e("Ads", "NativeAdView(), MainDexInterface is null");
        }
    }

    /**
     * The three-argument constructor runs first, so create(this) has already happened when
     * setAdBound is forwarded; the fields are stored even with no implementation, so onMeasure
     * still applies the size.
     */
    public NativeAdView(final Context context, final int adWidth, final int adHeight) {
        this(context, null, 0);
        mUserSetWidth = adWidth;
        mUserSetHeight = adHeight;

        if (mInterface != null) {
            mInterface.setAdBound(adWidth, adHeight);
        } else {
            Log.e("Ads", "NativeAdView.setAdBound(), interface is null");
        }
    }

    /**
     * Stores the size for onMeasure and forwards it; for example, setAdBound(600, 300) makes the
     * view measure 600 by 300 whatever the parent asks, while a 0 or negative side restores normal
     * FrameLayout measurement.
     */
    public final void setAdBound(final int width, final int height) {
        mUserSetWidth = width;
        mUserSetHeight = height;

        if (mInterface != null) {
            mInterface.setAdBound(width, height);
        } else {
            Log.e("Ads", "NativeAdView.setAdBound(), interface is null");
        }
    }

    /**
     * Puts the same appId and placementId under all three key pairs (KEY_ZK_*, KEY_BD_*, KEY_FB_*)
     * in one map, then makes the same call as the map overload; returns false when there is no
     * implementation.
     */
    public final boolean setAdIds(final String placementId, final String appId, final String channel) {
        Map<String, String> adids = new HashMap<String, String>();
        adids.put(MainSDK.KEY_ZK_APPID, appId);
        adids.put(MainSDK.KEY_ZK_ADID, placementId);
        adids.put(MainSDK.KEY_BD_APPID, appId);
        adids.put(MainSDK.KEY_BD_ADID, placementId);
        adids.put(MainSDK.KEY_FB_APPID, appId);
        adids.put(MainSDK.KEY_FB_ADID, placementId);

        if (mInterface != null) {
            return mInterface.setAdIds(adids, channel);
        } else {
            Log.e("Ads", "NativeAdView.setAdIds(), interface is null");
            return false;
        }
    }

    /**
     * The caller's map and channel go to the implementation unchanged, and its result is returned.
     */
    public final boolean setAdIds(final Map<String, String> adids, final String channel) {
        if (mInterface != null) {
            return mInterface.setAdIds(adids, channel);
        } else {
            Log.e("Ads", "NativeAdView.setAdIds(), interface is null");
            return false;
        }
    }

    public final void onStart() {
        if (mInterface != null) {
            mInterface.onStart();
        } else {
            Log.e("Ads", "NativeAdView.onStart(), interface is null");
        }
    }

    public final void onPause() {
        if (mInterface != null) {
            mInterface.onPause();
        } else {
            Log.e("Ads", "NativeAdView.onPause(), interface is null");
        }
    }

    /**
     * Clearing the reference makes every later call, including layout and attach callbacks, take
     * the logging branch; a second destroy() only logs.
     */
    public final void destroy() {
        if (mInterface != null) {
            mInterface.destroy();
            mInterface = null;
        } else {
            Log.e("Ads", "NativeAdView.destroy(), interface is null");
        }
    }

    public final void frushAd() {
        if (mInterface != null) {
            mInterface.frushAd();
        } else {
            Log.e("Ads", "NativeAdView.frushAd(), interface is null");
        }
    }

    /**
     * setAdLoadCallBack，添加广告加载后的回调命令
     * 
     * @param callback 输入广告加载回调的句柄
     */
    public final void setAdLoadCallBack(AdViewLoadCallBack callback) {
        if (mInterface != null) {
            mInterface.setAdLoadCallBack(callback);
        } else {
            Log.e("Ads", "NativeAdView.setAdLoadCallBack(), interface is null");
        }
    }

    /**
     * super.onMeasure runs first so the children are measured against the parent's specs; only the
     * view's own measured size is then replaced when both requested sides are positive.
     */
    @Override
    protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (mUserSetWidth > 0 && mUserSetHeight > 0) {
            this.setMeasuredDimension(mUserSetWidth, mUserSetHeight);
        }
    }

    /**
     * FrameLayout positions the children first, then the implementation gets the same changed flag
     * and bounds.
     */
    @Override
    protected final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (mInterface != null) {
            mInterface.layout(changed, left, top, right, bottom);
        } else {
            Log.e("Ads", "NativeAdView.onLayout(), interface is null");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mInterface != null) {
            mInterface.onAttachedToWindow();
        } else {
            Log.e("Ads", "NativeAdView.onAttachedToWindow(), interface is null");
        }
    }

    /**
     * Unlike the other forwarders, this one writes no log when the implementation is absent.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mInterface != null) {
            mInterface.onDetachedFromWindow();
        }
    }
    
    /**
     * setAdDetailShowOnLockScreen，设置广告详情是否显示在锁屏之上
     * 
     * @param showOnLockScreen true 显示在锁屏之上, false 锁屏之下
     * @hide
     */
    public final void setAdDetailShowOnLockScreen(boolean showOnLockScreen) {
        // This method is not on the interface type, so it is looked up among the implementation
        // class's own declared methods and made accessible; a missing method or a failed invoke is
        // caught and logged, and nothing is thrown to the caller.
        if (mInterface != null) {
            try {
                Method mtd = mInterface.getClass().getDeclaredMethod("setAdDetailShowOnLockScreen", boolean.class);
                mtd.setAccessible(true);
                mtd.invoke(mInterface, showOnLockScreen);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Ads", "NativeAdView.setAdDetailShowOnLockScreen(), catch " + e.getMessage());
            }
        } else {
            Log.e("Ads", "NativeAdView.setAdDetailShowOnLockScreen(), interface is null");
        }
    }
}
