/*
 * Receives banner events, each tagged with the ad provider's name; it is registered through
 * BannerAdView.setAdLoadCallBack.
 */
package com.main.ads.ad;

public interface BannerAdViewCallback {
    // 广告已经加载好了，可以显示了
    void onAdReady(String providername);
    // 广告加载失败（加载的广告已经过期打穿的情况也认为是失败）
    void onAdFailed(String providername, String message);
    // 广告通知，广告的source应该切换
    void onAdSwitch(String providername);
    // 广告展示
    void onAdShow(String providername);
    // 广告点击
    void onAdClick(String providername);
    // 广告关闭点击
    void onAdClose(String providername);
}
