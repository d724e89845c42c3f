/*
 * Receives splash ad present, dismiss, failure and click events, each with the channel string.
 */
package com.main.ads.ad;

public interface SplashAdViewCallBack {
    void onAdPresent(String channelInfo); // 广告展示
    void onAdDismissed(String channelInfo); // 广告消失
    void onAdFailed(String channelInfo, String message); // 广告错误，展示失败
    void onAdClick(String channelInfo); // 广告点击
}
