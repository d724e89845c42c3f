/*
 * A FrameLayout for splash ads that delegates to a SplashAdViewInterface. The implementation is
 * obtained by calling getSplashAdViewInterface on MainSDK.sMainDexInterface through reflection,
 * and a failure there comes out of every constructor as a checked Exception. When
 * MainSDK.sMainDexInterface is null, construction succeeds with no implementation, and public
 * calls then log and return false, null or nothing. Close intent, lock screen display, title and
 * description are reached by reflection on the implementation's class and fail quietly, logging
 * instead of throwing.
 */
package com.main.ads.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.main.ads.MainSDK;
import com.main.ads.dex.SplashAdViewInterface;

import java.lang.reflect.Method;
import java.util.Map;

public class SplashAdView extends FrameLayout {
    /**
     * null when the SDK interface is missing or its getter returned null.
     */
    private SplashAdViewInterface mInterface;

    /**
     * Each constructor declares Exception because the three-argument one can throw it, so callers
     * must handle it.
     */
    public SplashAdView(Context context) throws Exception {
        this(context, null, 0);
    }

    public SplashAdView(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, 0);
    }

    /**
     * Any reflection failure is turned into a new Exception whose message replaces the original,
     * and the cause is not attached; this includes the getter not being declared on that class, or
     * a result that is not a SplashAdViewInterface, since the cast sits inside the try.
     */
    public SplashAdView(Context context, AttributeSet attrs, int defStyle) throws Exception {
        super(context, attrs, defStyle);

        if (MainSDK.sMainDexInterface != null) {
            try {
                Method method = MainSDK.sMainDexInterface.getClass().getDeclaredMethod("getSplashAdViewInterface");
                if (method != null) {
                    mInterface = (SplashAdViewInterface) method.invoke(MainSDK.sMainDexInterface);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new Exception("dex version is too lower to support SplashAdView");
            }

            // A null getter result leaves the view without an implementation, with no exception
            // and no log here.
            if (mInterface != null) {
                mInterface.create(this);
            }
        }
    }

    /**
     * Map and channel are passed unchanged; returns false when there is no implementation.
     */
    public final boolean setAdIds(Map<String, String> adids, String channel) {
        if (mInterface != null) {
            return mInterface.setAdIds(adids, channel);
        } else {
            Log.e("Ads", "SplashAdView.setAdIds(), interface is null");
            return false;
        }
    }

    public final void setAdLoadCallBack(SplashAdViewCallBack callback) {
        if (mInterface != null) {
            mInterface.setAdLoadCallBack(callback);
        } else {
            Log.e("Ads", "SplashAdView.setAdLoadCallBack(), interface is null");
        }
    }

    /**
     * 设置是否自动消失
     * @param autodismiss 是否自动消失
     */
    public final void setAutoDismiss(boolean autodismiss) {
        if (mInterface != null) {
            mInterface.setAutoDismiss(autodismiss);
        } else {
            Log.e("Ads", "SplashAdView.setAutoDismiss(), interface is null");
        }
    }

    /**
     * setAdDetailCloseIntent，设置广告详情关闭时使用的intent
     *
     * @param intenturl 广告详情关闭时使用的intent
     * @hide
     */
    public final void setAdDetailCloseIntent(String intenturl) {
        // Looked up among the implementation class's own declared methods and made accessible; a
        // failure is caught and logged, so the call simply has no effect.
        if (mInterface != null) {
            try {
                Method mtd = mInterface.getClass().getDeclaredMethod("setAdDetailCloseIntent", String.class);
                mtd.setAccessible(true);
                mtd.invoke(mInterface, intenturl);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Ads", "SplashAdView.setAdDetailCloseIntent(), catch " + e.getMessage());
            }
        } else {
            Log.e("Ads", "SplashAdView.setAdDetailCloseIntent(), interface is null");
        }
    }

    /**
     * setAdDetailShowOnLockScreen，设置广告详情是否显示在锁屏之上
     * 
     * @param showOnLockScreen true 显示在锁屏之上, false 锁屏之下
     * @hide
     */
    public final void setAdDetailShowOnLockScreen(boolean showOnLockScreen) {
        // Same reflective pattern as setAdDetailCloseIntent, with a boolean parameter.
        if (mInterface != null) {
            try {
                Method mtd = mInterface.getClass().getDeclaredMethod("setAdDetailShowOnLockScreen", boolean.class);
                mtd.setAccessible(true);
                mtd.invoke(mInterface, showOnLockScreen);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Ads", "SplashAdView.setAdDetailShowOnLockScreen(), catch " + e.getMessage());
            }
        } else {
            Log.e("Ads", "SplashAdView.setAdDetailShowOnLockScreen(), interface is null");
        }
    }

    /**
     * 获取广告标题，失败时返回null
     * 
     * @return 广告标题
     * @hide
     */
    public final String getAdTitle() {
        // Null comes back in three cases: no implementation, the implementation returned null, or
        // reflection failed, which includes a non-String result because the cast is inside the
        // try; only the last case logs.
        if (mInterface != null) {
            try {
                Method mtd = mInterface.getClass().getDeclaredMethod("getAdTitle");
                mtd.setAccessible(true);
                Object obj = mtd.invoke(mInterface);
                if (obj == null) return null;
                return (String) obj;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Ads", "SplashAdView.getAdTitle(), catch " + e.getMessage());
            }
        }

        return null;
    }

    /**
     * 获取广告描述信息，失败时返回null
     * 
     * @return 广告描述信息
     * @hide
     */
    public final String getAdDescription() {
        // Resolved the same way as getAdTitle, with the same three null cases.
        if (mInterface != null) {
            try {
                Method mtd = mInterface.getClass().getDeclaredMethod("getAdDescription");
                mtd.setAccessible(true);
                Object obj = mtd.invoke(mInterface);
                if (obj == null) return null;
                return (String) obj;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Ads", "SplashAdView.getAdDescription(), catch " + e.getMessage());
            }
        }

        return null;
    }

    public final void onStart() {
        if (mInterface != null) {
            mInterface.onStart();
        } else {
            Log.e("Ads", "SplashAdView.onStart(), interface is null");
        }
    }

    public final void onPause() {
        if (mInterface != null) {
            mInterface.onPause();
        } else {
            Log.e("Ads", "SplashAdView.onPause(), interface is null");
        }
    }

    /**
     * Forwarded after super, so the view is attached before the implementation is told.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mInterface != null) {
            mInterface.onAttachedToWindow();
        } else {
            Log.e("Ads", "SplashAdView.onAttachedToWindow(), interface is null");
        }
    }

    /**
     * Unlike the native view, this logs when the implementation is absent.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mInterface != null) {
            mInterface.onDetachedFromWindow();
        } else {
            Log.e("Ads", "SplashAdView.onDetachedFromWindow(), interface is null");
        }
    }

    /**
     * The reference is not cleared here, so calls made after destroy() still reach the
     * implementation.
     */
    public final void destroy() {
        if (mInterface != null) {
            mInterface.destroy();
        } else {
            Log.e("Ads", "SplashAdView.destroy(), interface is null");
        }
    }
}
