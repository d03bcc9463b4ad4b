/*
 * Contract for loading a class from a dex file and for keeping, per string key, the loaded
 * LoadApkBean and a flag marking whether a file was loaded.
 */
package com.bradatia.component.manager.system.itf;

import com.bradatia.component.manager.system.data.LoadApkBean;

import java.util.Map;

public interface IClazzLoaderManager {
    @Deprecated
    Map<String, LoadApkBean> getClazzLoadedMap();

    @Deprecated
    Map<String, Boolean> getLoaderFileMap();

    Class< ? > loaderClazz( String className, String dexFile );

    LoadApkBean getClazzLoderApkBean( String key );

    void putLoadApkBean( String key, LoadApkBean bean );

    void putLoadedFileFlag( String key, boolean loadApkBean );

    Boolean getLodedFileFlag( String key );
}
