package com.bradatia.component.manager.system;

import com.bradatia.component.manager.system.data.LoadApkBean;
import com.bradatia.component.manager.system.itf.IClazzLoaderManager;
import com.bradatia.component.manager.system.itf.ILoderFile;

import java.util.HashMap;
import java.util.Map;

/**
 * 这个类 需要设计成只能被 {@link SystemPlugManager }访问
 */
final class ClazzLoaderManagerImp implements IClazzLoaderManager, ILoderFile {

    private final Map<String, Boolean> loadedMap;
    private final Map<String, LoadApkBean> loadApkMap;

    public ClazzLoaderManagerImp() {
        loadedMap = new HashMap<>();
        loadApkMap = new HashMap<>();
    }


    @Override
    public Class<?> loaderClazz(String apkName, String clazzName) {
        try {
            return getClazzLoderApkBean(apkName).getClazzLoader().loadClass(clazzName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Map<String, LoadApkBean> getClazzLoadedMap() {
        return loadApkMap;
    }

    @Override
    public LoadApkBean getClazzLoderApkBean(String apkName) {
        return loadApkMap.get(apkName);
    }

    @Override
    public void putLoadApkBean(String apkName, LoadApkBean loadApkBean) {
        loadApkMap.put(apkName, loadApkBean);
    }

    @Override
    public Map<String, Boolean> getLoaderFileMap() {
        return loadedMap;
    }

    @Override
    public Boolean getLodedFileFlag(String name) {
        return loadedMap.get(name);
    }
    
    @Override
    public void putLoadedFileFlag(String key, boolean value) {
        loadedMap.put(key, value);
    }
}
