package com.main.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.main.dex.MainDex;

import org.junit.Test;

public class MainSDKTest extends SdkTestCase {
    private SharedPreferences prefs() {
        return app.getSharedPreferences("DexConfig", Context.MODE_MULTI_PROCESS);
    }

    private void assertDirs(String update, String dex, String tmp) {
        assertEquals(update, MainSDK.getUpdateDir(app));
        assertEquals(dex, MainSDK.getDexOptimizeDir(app));
        assertEquals(tmp, MainSDK.getTemporaryDir(app));
    }

    @Test
    public void initLoadsTheMainDexFromTheUpdateDir() throws Exception {
        assertFalse(MainSDK.init(app));
        assertEquals(0, MainSDK.getVersion());
        putMainJar("update");
        assertTrue(MainSDK.init(app));
        assertTrue(MainSDK.init(app));
        assertEquals(MainDex.VERSION, MainSDK.getVersion());
        assertEquals(33, MainSDK.getJarVersion());
        MainSDK.destroy();
        assertEquals(0, MainSDK.getVersion());
    }

    @Test
    public void failedDexInitLeavesTheSdkUninitialised() throws Exception {
        putMainJar("update");
        try {
            for (Object failure : new Object[] {Boolean.FALSE, new IllegalStateException("no config")}) {
                MainDex.sInitFailure = failure;
                assertFalse(MainSDK.init(app));
                assertFalse(MainSDK.init(app));
                assertEquals(0, MainSDK.getVersion());
            }
        } finally {
            MainDex.sInitFailure = null;
        }
        assertTrue(MainSDK.init(app));
    }

    @Test
    public void dirsSetBeforeInitAreWrittenAndUsedByInit() throws Exception {
        assertTrue(MainSDK.setUpdateDir("myupdate"));
        assertTrue(MainSDK.setDexOptimizeDir("mydex"));
        assertTrue(MainSDK.setTemporaryDir("mytmp"));
        putMainJar("myupdate");
        assertTrue(MainSDK.init(app));
        assertDirs("myupdate", "mydex", "mytmp");
    }

    @Test
    public void dirsAfterInitAreTrimmedAndBadNamesRefused() throws Exception {
        assertDirs("update", "dex", "tmp");
        startSdk();
        assertTrue(MainSDK.setUpdateDir("  other "));
        assertEquals("other", MainSDK.getUpdateDir(app));
        assertFalse(MainSDK.setDexOptimizeDir("   "));
        assertFalse(MainSDK.setTemporaryDir("a/b"));
        assertFalse(MainSDK.setUpdateDir(null));
        assertDirs("other", "dex", "tmp");
    }

    @Test
    public void downloadOnlyInWifiIsStoredBeforeAndAfterInit() throws Exception {
        MainSDK.setDownloadOnlyInWifi(app, true);
        assertTrue(prefs().getBoolean("DownloadApkOnlyWifi", false));
        startSdk();
        MainSDK.setDownloadOnlyInWifi(app, false);
        assertFalse(prefs().getBoolean("DownloadApkOnlyWifi", true));
    }

    @Test
    public void thirdChannelReachesTheDexBeforeAndAfterInit() throws Exception {
        assertTrue(MainSDK.set3rdChannel("early"));
        startSdk();
        MainDex dex = (MainDex) MainSDK.sMainDexInterface;
        assertEquals("early", prefs().getString("3rdChannel", null));
        assertEquals("early", dex.get3rdChannel());
        assertTrue(MainSDK.set3rdChannel("late"));
        assertEquals("late", prefs().getString("3rdChannel", null));
        assertEquals("late", dex.get3rdChannel());
    }
}
