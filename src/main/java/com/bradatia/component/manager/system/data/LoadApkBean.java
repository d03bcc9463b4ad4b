/*
 * Extends a downloaded system-file record with the class loader, asset manager and resources
 * obtained when that file is loaded. The three extra fields are transient, so Java serialization
 * skips them and only the inherited record data is written.
 */
package com.bradatia.component.manager.system.data;

import android.content.res.AssetManager;
import android.content.res.Resources;

import com.bradatia.data.model.response.SystemUpdateFileEntity;

public final class LoadApkBean extends SystemUpdateFileEntity.SystemFileBean {
    private transient ClassLoader    classLoader;
    private transient AssetManager   assetManager;
    private transient Resources      resources;

    public void setClassLoader( ClassLoader classLoader ) {
        this.classLoader = classLoader;
    }

    public ClassLoader getClazzLoader() {
        return classLoader;
    }

    /**
     * Copies six inherited properties from another record; the class loader, assets and resources
     * already on this object are left as they are.
     */
    public void convert ( SystemUpdateFileEntity.SystemFileBean systemFileBean ) {
        setDownLoadPath( systemFileBean.getDownLoadPath() );
        setName( systemFileBean.getName() );
        setUpdate_time( systemFileBean.getUpdate_time() );
        setUrl( systemFileBean.getUrl() );
        setNowLenght( systemFileBean.getNowLenght() );
        setStatus( systemFileBean.getStatus() );
    }

    public AssetManager getAssetManager() {
        return assetManager;
    }

    public void setAssetManager( AssetManager assetManager ) {
        this.assetManager = assetManager;
    }

    public Resources getResources() {
        return resources;
    }

    public void setResources( Resources resources ) {
        this.resources = resources;
    }

    /**
     * Prints only the three runtime fields, none of the inherited record data.
     */
    @Override
    public String toString() {
        return "LoadApkBean{" +
                "classLoader=" + classLoader +
                ", assetManager=" + assetManager +
                ", resources=" + resources +
                '}';
    }
}
