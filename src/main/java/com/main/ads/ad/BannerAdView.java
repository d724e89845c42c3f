/*
 * Wraps a banner delegate, a BannerAdViewInterface fetched by reflection from
 * MainSDK.sMainDexInterface when the view is constructed, and hands this view to it through
 * create(). Each public method and the window attach and detach hooks forward to the delegate when
 * it exists and only log otherwise, so a view built before a successful init() stays inert. The
 * close-button and lock-screen options are looked up by reflection at call time, so a delegate
 * lacking them only logs.
 */
package com.main.ads.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.main.ads.MainSDK;
import com.main.ads.dex.BannerAdViewInterface;

import java.lang.reflect.Method;
import java.util.Map;

public class BannerAdView extends FrameLayout {
    private BannerAdViewInterface mInterface;

    /**
     * Every constructor chains to the three-argument one, so each can throw when the delegate
     * cannot be fetched.
     */
    public BannerAdView(Context context) throws Exception {
        this(context, null);
    }

    public BannerAdView(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, 0);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) throws Exception {
        super(context, attrs, defStyleAttr);

        // Without a loaded SDK object the view is built with no delegate and no exception.
        if(MainSDK.sMainDexInterface != null) {
            try {
                // A missing getBannerAdViewInterface surfaces as NoSuchMethodException and becomes
                // the constructor's exception below, with the cause only printed.
                Method method = MainSDK.sMainDexInterface.getClass().getDeclaredMethod("getBannerAdViewInterface");
                if(method != null) {
                    mInterface = (BannerAdViewInterface)method.invoke(MainSDK.sMainDexInterface);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new Exception("dex version is too lower to support BannerAdView");
            }
            if(mInterface != null) {
                // The delegate is given this view before any setter on it can run.
                mInterface.create(this);
            }
        }
    }

    /**
     * 设置广告位的广告id
     * @param adids 广告id，key为providername，value为placementid
     * @param channel 渠道id
     * @param expectw 预期的宽，单位像素
     * @param expecth 预期的高，单位像素
     * @return 获取是否成功，true表示成功
     */
    public final boolean setAdIds(Map<String, String> adids, String channel, int expectw, int expecth) {
        if(mInterface != null) {
            return mInterface.setAdIds(adids, channel, expectw, expecth);
        }
        Log.e("Ads", "BannerAdView.setAdIds(), interface is null");
        return false;
    }

    /**
     * 设置广告位的广告加载回调
     * @param callback 广告加载回调
     */
    public final void setAdLoadCallBack(BannerAdViewCallback callback) {
        if(mInterface != null) {
            mInterface.setAdLoadCallBack(callback);
        } else {
            Log.e("Ads", "BannerAdView.setAdLoadCallBack(), interface is null");
        }
    }

    /**
     * 设置是否显示自带关闭按钮
     * @param show 是否显示关闭按钮
     */
    public final void setShowClose(boolean show) {
        if(mInterface != null) {
            try {
                // getMethod finds public methods, inherited ones too, unlike the getDeclaredMethod
                // lookup in setAdDetailShowOnLockScreen; catching Throwable means errors raised
                // inside the call are also only logged.
                Method mtd = mInterface.getClass().getMethod("setShowClose", boolean.class);
                if(mtd != null) {
                    mtd.setAccessible(true);
                    mtd.invoke(mInterface, show);
                }
            } catch (Throwable e) {
                Log.e("Ads", "BannerAdView.setShowClose(), found method failed!");
            }
        } else {
            Log.e("Ads", "BannerAdView.setShowClose(), interface is null");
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
                // Only a method declared on the delegate's own class is found; a failure inside it
                // arrives wrapped as InvocationTargetException and is logged.
                Method mtd = mInterface.getClass().getDeclaredMethod("setAdDetailShowOnLockScreen", boolean.class);
                mtd.setAccessible(true);
                mtd.invoke(mInterface, showonlockscreen);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Ads", "BannerAdView.setAdDetailShowOnLockScreen(), catch " + e.getMessage());
            }
        } else {
            Log.e("Ads", "BannerAdView.setAdDetailShowOnLockScreen(), interface is null");
        }
    }

    /**
     * 生命周期回调
     */
    public final void onStart() {
        if(mInterface != null) {
            mInterface.onStart();
        } else {
            Log.e("Ads", "BannerAdView.onStart(), interface is null");
        }
    }

    /**
     * 生命周期回调
     */
    public final void onPause() {
        if(mInterface != null) {
            mInterface.onPause();
        } else {
            Log.e("Ads", "BannerAdView.onPause(), interface is null");
        }
    }

    /**
     * 生命周期回调
     */
    @Override
    protected void onAttachedToWindow() {
        // The framework's own attach handling runs before the delegate is told.
        super.onAttachedToWindow();
        if(mInterface != null) {
            mInterface.onAttachedToWindow();
        } else {
            Log.e("Ads", "BannerAdView.onAttachedToWindow(), interface is null");
        }
    }

    /**
     * 生命周期回调
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mInterface != null) {
            mInterface.onDetachedFromWindow();
        } else {
            Log.e("Ads", "BannerAdView.onDetachedFromWindow(), interface is null");
        }
    }

    /**
     * 释放广告位资源
     */
    public final void destroy() {
        // The delegate is kept after destroy(), so later calls on this view still reach it.
        if(mInterface != null) {
            mInterface.destroy();
        } else {
            Log.e("Ads", "BannerAdView.destroy(), interface is null");
        }
    }
}
