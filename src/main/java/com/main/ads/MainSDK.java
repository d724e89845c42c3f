/*
 * Keeps one process-wide ad engine object, obtained from AdsDexLoader, that BannerAdView and
 * NativeAd read through sMainDexInterface. init() wraps the context, writes any settings buffered
 * by earlier setter calls into the DexConfig preferences, then loads the object and calls its own
 * init. On failure the reference stays null and a later init() tries again. Before a context
 * exists the directory setters keep values in static fields; afterwards they validate them and
 * commit them at once. The getters read the preferences with fixed defaults, so settings that must
 * be stored before loading have to be set before the first init().
 */
package com.main.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.main.ads.dex.NativeAdDexInterface;
import com.main.event.dex.AdsDexLoader;

import java.lang.reflect.Method;

/** 主sdk管理类.
 */
public class MainSDK {
    /**
     * Fixed value reported by getJarVersion(), separate from getVersion(), which asks the loaded
     * object and gives 0 before init().
     */
    public static final int JAR_VERSION = 33;

    /**
     * One preferences file backs every setter and getter here, each opened with
     * MODE_MULTI_PROCESS.
     */
    private static final String SP_NAME = "DexConfig";
    private static final String KEY_UPDATE_DIR = "UpdateDir";
    private static final String KEY_DEXOPT_DIR = "DexOptDir";
    private static final String KEY_TEMP_DIR = "TempDir";
    private static final String KEY_DOWNLOAD_ONLY_WIFI = "DownloadApkOnlyWifi";
    private static final String KEY_THD_CHANNEL = "3rdChannel";

    /**
     * Keys for the adids map given to NativeAd; the deprecated NativeAd constructors put their
     * placement under KEY_ZK_ADID.
     */
    public static final String KEY_ZK_APPID = "ZK_AppID";
    public static final String KEY_ZK_ADID  = "ZK_AdID";
    public static final String KEY_FB_APPID = "FB_AppID";
    public static final String KEY_FB_ADID  = "FB_AdID";
    public static final String KEY_BD_APPID = "BD_AppID";
    public static final String KEY_BD_ADID  = "BD_AdID";
    public static final String KEY_GDT_APPID = "GDT_AppID";
    public static final String KEY_GDT_ADID  = "GDT_AdID";
    public static final String KEY_GOOGLE_APPID = "GOOGLE_AppID";
    public static final String KEY_GOOGLE_ADID  = "GOOGLE_AdID";

    /**
     * Load mode strings passed through NativeAd to the delegate's create(); the two-argument
     * deprecated NativeAd constructor uses LOAD_MODE_ZK_FST.
     */
    public static final String LOAD_MODE_ZK_FST   = "zkFirst";
    public static final String LOAD_MODE_ZK_ONLY  = "zkOnly";
    public static final String LOAD_MODE_FB_FST   = "fbFirst";
    public static final String LOAD_MODE_FB_ONLY  = "fbOnly";
    public static final String LOAD_MODE_BD_FST   = "bdFirst";
    public static final String LOAD_MODE_BD_ONLY  = "bdOnly";
    public static final String LOAD_MODE_GDT_FST  = "gdtFirst";
    public static final String LOAD_MODE_GDT_ONLY = "gdtOnly";
    public static final String LOAD_MODE_NO_AD    = "noAds"; // 模拟不展示出广告

    /**
     * Set by a successful init() and cleared by destroy(). While it is null, every wrapper call falls back to
     * logging or a default result.
     */
    public static NativeAdDexInterface sMainDexInterface = null;
    /**
     * Wrapped context from the first init() call, set even when loading then fails; whether it is
     * null decides if the directory setters buffer their value or write the preferences at once.
     */
    public static Context mContext = null;
    /**
     * Values from setter calls made before init(), written to the preferences by init() only when
     * non-null.
     */
    private static String mUpdateDirPath = null;
    private static String mDexOptDirPath = null;
    private static String mTempDirPath = null;
    private static String m3rdChannel = null;

    /**
     * Returned by the getters when the key is absent or reading the preferences throws.
     */
    private static final String DEFAULT_UPDATE_DIR = "update";
    private static final String DEFAULT_DEXOPT_DIR = "dex";
    private static final String DEFAULT_TEMP_DIR = "tmp";

    public static boolean init(Context context) {
        // A repeat call after success returns at once without touching the preferences again.
        if(sMainDexInterface != null) {
            return true;
        }

        // Assigned before loading, so after a failed init the directory setters stop buffering and
        // write directly.
        mContext = AdsDexLoader.getContextWapper(context);
        // Buffered values are committed before loadMainDexInterface runs, and commit() writes
        // synchronously, so they are stored when loading starts.
        if(mUpdateDirPath != null || mDexOptDirPath != null || mTempDirPath != null || m3rdChannel != null) {
            SharedPreferences sp = mContext.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor e = sp.edit();
            if(mUpdateDirPath != null) e.putString(KEY_UPDATE_DIR, mUpdateDirPath);
            if(mDexOptDirPath != null) e.putString(KEY_DEXOPT_DIR, mDexOptDirPath);
            if(mTempDirPath != null) e.putString(KEY_TEMP_DIR, mTempDirPath);
            if(m3rdChannel != null) e.putString(KEY_THD_CHANNEL, m3rdChannel);
            e.commit();
        }
        try {
            sMainDexInterface = AdsDexLoader.loadMainDexInterface(mContext);
            if(sMainDexInterface != null) {
                Log.i("Ads", "MainSDK.Init(), load main dex success!");
                // If the object's own init fails, the reference is cleared so the wrappers treat
                // the SDK as absent and the next init() call loads again.
                boolean initsuccess = sMainDexInterface.init(mContext);
                if(!initsuccess) {
                    Log.e("Ads", "MainSDK.Init(), init dex failed!");
                    sMainDexInterface = null;
                    return initsuccess;
                }
                Log.i("Ads", "MainSDK.Init(), init dex success!");
                if(m3rdChannel != null) {
                    // 执行set3rdChannel
                    try {
                        // The channel setter is found by reflection on the loaded class;
                        // getDeclaredMethod sees only methods declared on that class itself, and
                        // any failure is printed without changing the true result.
                        Method mtd = sMainDexInterface.getClass().getDeclaredMethod("set3rdChannel", String.class);
                        mtd.setAccessible(true);
                        mtd.invoke(sMainDexInterface, m3rdChannel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return initsuccess;
            } else {
                Log.e("Ads", "MainSDK.Init(), load main dex failed!");
            }
        } catch (Exception e) {
            // Exceptions from loading or from the object's init end here; the reference is cleared
            // and false is returned.
            Log.e("Ads", "MainSDK.Init(), catch " + e.getMessage());
            sMainDexInterface = null;
        }
        return false;
    }

    public static void destroy() {
        if(sMainDexInterface == null) {
            return;
        }
        // If destroy() throws, the exception is dropped and the reference stays set, so init()
        // would still return true at once.
        try {
            sMainDexInterface.destroy();
            sMainDexInterface = null;
        } catch (Exception e) {
        }
    }

    public static int getVersion() {
        if(sMainDexInterface != null) {
            return sMainDexInterface.getVersion();
        }
        return 0;
    }

    public static int getJarVersion() {
        return MainSDK.JAR_VERSION;
    }

    public static boolean setUpdateDir(String dirpath) {
        // Before any context exists the value is kept as given, even null or blank, and true is
        // returned; init() later writes it only if non-null, without trimming.
        if(mContext == null) {
            mUpdateDirPath = dirpath;
            return true;
        }
        try {
            if(dirpath == null) {
                return false;
            }
            // Surrounding spaces are removed, so " update2 " is stored as "update2"; a value empty
            // after trimming returns false.
            dirpath = dirpath.trim();
            if(dirpath.length() <= 0) {
                return false;
            }
            // getDir creates the private directory if needed; a name containing a path separator
            // makes it throw, which returns false before anything is stored.
            mContext.getDir(dirpath, Context.MODE_PRIVATE);
            SharedPreferences sp = mContext.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor e = sp.edit();
            e.putString(KEY_UPDATE_DIR, dirpath);
            e.commit();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads through the given context, so it works before init(); with nothing stored it returns
     * "update".
     */
    public static String getUpdateDir(Context context) {
        try {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);
            return sp.getString(KEY_UPDATE_DIR, DEFAULT_UPDATE_DIR);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DEFAULT_UPDATE_DIR;
    }

    public static boolean setDexOptimizeDir(String dexoptpath) {
        // Same buffering, trimming and validation as setUpdateDir, stored under KEY_DEXOPT_DIR,
        // with "dex" as the getter's default.
        if(mContext == null) {
            mDexOptDirPath = dexoptpath;
            return true;
        }
        try {
            if(dexoptpath == null) {
                return false;
            }
            dexoptpath = dexoptpath.trim();
            if(dexoptpath.length() <= 0) {
                return false;
            }
            mContext.getDir(dexoptpath, Context.MODE_PRIVATE);
            SharedPreferences sp = mContext.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor e = sp.edit();
            e.putString(KEY_DEXOPT_DIR, dexoptpath);
            e.commit();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getDexOptimizeDir(Context context) {
        try {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);
            return sp.getString(KEY_DEXOPT_DIR, DEFAULT_DEXOPT_DIR);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DEFAULT_DEXOPT_DIR;
    }

    public static boolean setTemporaryDir(String tmpdir) {
        // Same rules as setUpdateDir for the temporary directory, with "tmp" as the getter's
        // default.
        if(mContext == null) {
            mTempDirPath = tmpdir;
            return true;
        }
        try {
            if(tmpdir == null) {
                return false;
            }
            tmpdir = tmpdir.trim();
            if(tmpdir.length() <= 0) {
                return false;
            }
            mContext.getDir(tmpdir, Context.MODE_PRIVATE);
            SharedPreferences sp = mContext.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor e = sp.edit();
            e.putString(KEY_TEMP_DIR, tmpdir);
            e.commit();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getTemporaryDir(Context context) {
        try {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);
            return sp.getString(KEY_TEMP_DIR, DEFAULT_TEMP_DIR);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DEFAULT_TEMP_DIR;
    }

    /**
     * Stored in the given context's preferences, so a call before init() is kept too.
     */
    public static void setDownloadOnlyInWifi(Context context, boolean onlywifi) {
        try {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor e = sp.edit();
            e.putBoolean(KEY_DOWNLOAD_ONLY_WIFI, onlywifi);
            e.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean set3rdChannel(String thdchannel) {
        Log.e("Ads", "set3rdChannel(), channel=" + thdchannel);
        // Gated on the loaded object rather than on the context, so after a failed init the
        // channel is buffered again and flushed by the next init().
        if(sMainDexInterface == null) {
            m3rdChannel = thdchannel;
            return true;
        }
        try {
            // The preference write and the reflective call are attempted independently; a null
            // channel passed to putString removes the stored key.
            SharedPreferences sp = mContext.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor e = sp.edit();
            e.putString(KEY_THD_CHANNEL, thdchannel);
            e.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 执行set3rdChannel
        try {
            // Returns true only if the reflective call succeeds; the preference may already be
            // updated when it fails.
            Method mtd = sMainDexInterface.getClass().getDeclaredMethod("set3rdChannel", String.class);
            mtd.setAccessible(true);
            mtd.invoke(sMainDexInterface, thdchannel);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
