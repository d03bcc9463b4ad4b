package com.bradatia.component.manager.system.dex;

import android.content.res.AssetManager;
import android.content.res.Resources;

import com.bradatia.component.manager.system.itf.IConfig;

import java.lang.reflect.Method;

import dalvik.system.DexClassLoader;

/**
 * 加载插件 apk：类加载器和资源
 */
public final class DexUtil {

    private DexUtil() {
    }

    /**
     * No optimized-dex directory is given: the system picks its own, as for PathClassLoader
     * (Android 8 and up ignore the directory anyway). The parent is this app's class loader.
     */
    public static ClassLoader load(String apkPath) {
        return new DexClassLoader(apkPath, null, null, DexUtil.class.getClassLoader());
    }

    /**
     * A new AssetManager holding only the apk's assets, added through the hidden addAssetPath.
     * Null when the reflection fails.
     */
    public static AssetManager newInstanceAssetManager(String apkPath, IConfig config) {
        try {
            AssetManager assetManager = AssetManager.class.newInstance();
            Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
            addAssetPath.invoke(assetManager, apkPath);
            return assetManager;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Resources over the apk's assets, with the app's display metrics and configuration.
     */
    public static Resources newInstanceResources(AssetManager assetManager, IConfig config) {
        Resources appResources = config.getApplication().getResources();
        return new Resources(assetManager, appResources.getDisplayMetrics(), appResources.getConfiguration());
    }
}
