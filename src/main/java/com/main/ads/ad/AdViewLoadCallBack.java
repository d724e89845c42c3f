/*
 * Listener for an ad unit's load, resource download, display and click events, each reported with
 * the unit id; the two failure events also carry a message.
 */
package com.main.ads.ad;

public interface AdViewLoadCallBack {
    // 广告位，加载开始
    void onAdLoadStart(String unitid);
    // 广告位加载失败
    void onAdLoadFailed(String unitid, String message);
    // 广告位加载完成
    void onAdLoadComplete(String unitid);
    // 广告位资源下载完成
    void onAdResDownloadComplete(String unitid);
    // 广告位资源下载失败
    void onAdResDownloadFailed(String unitid, String message);
    // 广告开始显示
    void onAdShowing(String unitid);
    // 广告开始点击
    void onAdClicked(String unitid);
}
