package com.main.ads.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.main.ads.MainSDK;
import com.main.ads.SdkTestCase;
import com.main.ads.base.AdListenerBase;
import com.main.ads.base.AdsManagerListenerBase;
import com.main.dex.MainDex;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AdWrappersTest extends SdkTestCase {
    private static Map<String, String> ids(String... keysAndIds) {
        Map<String, String> adids = new HashMap<>();
        for (int i = 0; i < keysAndIds.length; i += 2) adids.put(keysAndIds[i], keysAndIds[i + 1]);
        return adids;
    }

    /** Adds the view to a shown Activity, which attaches it to the window. */
    private void attach(View view) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(view);
    }

    @Test
    public void nativeAdLoadsFromTheIdsItIsGiven() throws Exception {
        startSdk();
        NativeAd ad = new NativeAd(app, ids(MainSDK.KEY_ZK_ADID, "zk-1", MainSDK.KEY_FB_ADID, "fb-1"),
                MainSDK.LOAD_MODE_FB_FST);
        ad.setAdListener(recorder(AdListenerBase.class));
        ad.loadAd();
        assertEquals("FB", ad.getProviderName());
        assertEquals("fb-1", ad.getPlacementId());
        assertTrue(ad.getAdTitle().contains("fb-1"));

        NativeAd old = new NativeAd(app, "zk-9");
        old.loadAd();
        assertEquals("ZK", old.getProviderName());
        assertEquals("zk-9", old.getPlacementId());

        NativeAd none = new NativeAd(app, "zk-9", MainSDK.LOAD_MODE_NO_AD);
        none.setAdListener(recorder(AdListenerBase.class));
        none.loadAd();
        assertEquals(2, events.size());
        assertTrue(events.get(0).startsWith("onAdLoaded"));
        assertTrue(events.get(1).startsWith("onError"));
    }

    @Test
    public void nativeAdReportsClicksAndShowsOnceUntilDestroyed() throws Exception {
        startSdk();
        NativeAd ad = new NativeAd(app, "zk-1");
        ad.setAdListener(recorder(AdListenerBase.class));
        ad.loadAd();
        View view = new View(app);
        ad.registerViewForInteraction(view);
        view.performClick();
        assertTrue(events.get(1).startsWith("onAdClicked"));
        ad.adShowing(true);
        ad.adShowing(false);
        ad.adShowing(true);
        assertEquals(1, ((MainDex) MainSDK.sMainDexInterface).getImpressions());
        ad.destroy();
        assertNull(ad.getAdTitle());
        assertNull(ad.getPlacementId());
    }

    @Test
    public void nativeAdsManagerLoadsItsAds() throws Exception {
        startSdk();
        NativeAdsManager manager = new NativeAdsManager(app, ids(MainSDK.KEY_ZK_ADID, "zk-1"), 3, "zkFirst");
        manager.setListener(recorder(AdsManagerListenerBase.class));
        manager.loadAds();
        assertEquals(Collections.singletonList("onAdsLoaded "), events);
        assertTrue(manager.isLoaded());
        assertEquals(3, manager.getCount());
        assertEquals("zk-1", manager.nextNativeAd().getPlacementId());

        NativeAdsManager byAppId = new NativeAdsManager(app, "app-1", new String[] {"a", "b"});
        byAppId.loadAds();
        assertEquals(2, byAppId.getCount());
        assertEquals("a", byAppId.nextNativeAd().getPlacementId());
        assertEquals("b", byAppId.nextNativeAd().getPlacementId());
    }

    @Test
    public void nativeAdViewLoadsWhenAttached() throws Exception {
        startSdk();
        NativeAdView view = new NativeAdView(app);
        view.setAdBound(300, 250);
        view.measure(0, 0);
        assertEquals(300, view.getMeasuredWidth());
        assertEquals(250, view.getMeasuredHeight());

        assertTrue(view.setAdIds("pid-1", "app-1", "ch"));
        view.setAdLoadCallBack(recorder(AdViewLoadCallBack.class));
        attach(view);
        assertEquals(Arrays.asList("onAdLoadStart pid-1", "onAdLoadComplete pid-1", "onAdShowing pid-1"), events);
        assertTrue(((TextView) view.getChildAt(0)).getText().toString().contains("pid-1"));

        events.clear();
        NativeAdView empty = new NativeAdView(app);
        assertFalse(empty.setAdIds(new HashMap<>(), "ch"));
        empty.setAdLoadCallBack(recorder(AdViewLoadCallBack.class));
        attach(empty);
        assertTrue(events.get(1).startsWith("onAdLoadFailed"));
        assertEquals(0, empty.getChildCount());
    }

    @Test
    public void bannerShowsWhenAttachedAndClosesOnClick() throws Exception {
        startSdk();
        BannerAdView banner = new BannerAdView(app);
        assertTrue(banner.setAdIds(ids(MainSDK.KEY_GDT_ADID, "gdt-1"), "ch", 320, 50));
        banner.setAdLoadCallBack(recorder(BannerAdViewCallback.class));
        banner.setShowClose(true);
        attach(banner);
        assertEquals(Arrays.asList("onAdReady GDT", "onAdShow GDT"), events);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("onAdClose GDT", events.get(2));
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void splashPresentsAndDismissesItself() throws Exception {
        startSdk();
        SplashAdView splash = new SplashAdView(app);
        assertTrue(splash.setAdIds(ids(MainSDK.KEY_BD_ADID, "bd-1"), "splash-ch"));
        splash.setAdLoadCallBack(recorder(SplashAdViewCallBack.class));
        splash.setAutoDismiss(true);
        attach(splash);
        assertEquals(Collections.singletonList("onAdPresent splash-ch"), events);
        assertTrue(splash.getAdTitle().contains("bd-1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("onAdDismissed splash-ch", events.get(1));
        assertEquals(0, splash.getChildCount());
    }

    @Test
    public void withoutInitEveryWrapperGivesItsDefault() throws Exception {
        NativeAd ad = new NativeAd(app, "zk-1");
        ad.loadAd();
        assertNull(ad.getAdTitle());
        assertFalse(ad.isVideoAd());
        NativeAdsManager manager = new NativeAdsManager(app, "zk-1", 2);
        manager.loadAds();
        assertEquals(0, manager.getCount());
        assertFalse(manager.isLoaded());
        assertNull(manager.nextNativeAd());
        NativeAdView view = new NativeAdView(app);
        assertFalse(view.setAdIds("pid-1", "app-1", "ch"));
        BannerAdView banner = new BannerAdView(app);
        assertFalse(banner.setAdIds(ids(MainSDK.KEY_ZK_ADID, "zk-1"), "ch", 320, 50));
        SplashAdView splash = new SplashAdView(app);
        assertNull(splash.getAdTitle());
        FrameLayout root = new FrameLayout(app);
        root.addView(view);
        root.addView(banner);
        root.addView(splash);
        attach(root);
        assertNotNull(root.getParent());
    }
}
