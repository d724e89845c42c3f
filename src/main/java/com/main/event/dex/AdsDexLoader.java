package com.main.event.dex;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.main.ads.MainSDK;
import com.main.ads.dex.NativeAdDexInterface;

import java.io.File;

import dalvik.system.DexClassLoader;

/**
 * Finds the main dex in the app's private update directory and loads its entry class.
 */
public class AdsDexLoader {
    private static final String MAIN_DEX_FILE = "main.jar";
    private static final String MAIN_DEX_CLASS = "com.main.dex.MainDex";

    /**
     * The context the SDK keeps: a wrapper over the application context, so no Activity is held.
     */
    public static Context getContextWapper(Context context) {
        return new ContextWrapper(context.getApplicationContext());
    }

    /**
     * Returns null when main.jar is not in the update directory; load errors are thrown.
     */
    public static NativeAdDexInterface loadMainDexInterface(Context context) throws Exception {
        File dex = new File(context.getDir(MainSDK.getUpdateDir(context), Context.MODE_PRIVATE), MAIN_DEX_FILE);
        if(!dex.isFile()) {
            Log.e("Ads", "AdsDexLoader.loadMainDexInterface(), " + dex + " not found");
            return null;
        }
        File optdir = context.getDir(MainSDK.getDexOptimizeDir(context), Context.MODE_PRIVATE);
        DexClassLoader loader = new DexClassLoader(dex.getAbsolutePath(), optdir.getAbsolutePath(), null,
                context.getClassLoader());
        return (NativeAdDexInterface) loader.loadClass(MAIN_DEX_CLASS).newInstance();
    }
}
