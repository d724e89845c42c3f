package com.main.ads;

import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts each test as a new process would: MainSDK's static fields cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {
    protected Application app;
    /** What the recorders were called with: the method name, then its first argument. */
    protected final List<String> events = new ArrayList<>();

    @Before
    public void resetSdk() throws Exception {
        MainSDK.destroy();
        for (String name : new String[] {"sMainDexInterface", "mContext", "mUpdateDirPath", "mDexOptDirPath",
                "mTempDirPath", "m3rdChannel"}) {
            Field field = MainSDK.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
    }

    /** Puts the ad service's main dex where it downloads it: main.jar in the update directory. */
    protected void putMainJar(String updateDir) throws Exception {
        new File(app.getDir(updateDir, Context.MODE_PRIVATE), "main.jar").createNewFile();
    }

    protected void startSdk() throws Exception {
        putMainJar("update");
        if (!MainSDK.init(app)) throw new AssertionError("MainSDK.init failed");
    }

    /** A callback of the given type that adds each call to events. */
    protected <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            events.add(method.getName() + " " + (args == null ? "" : args[0]));
            return null;
        }));
    }
}
