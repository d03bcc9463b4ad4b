/*
 * Extends ILoad with per-key lookup of a class loader and Resources, plus presence checks for
 * named files.
 */
package com.bradatia.component.manager.system.itf;

import android.content.res.Resources;

import com.bradatia.component.manager.advertisement.itf.ILoad;

public interface ISystemPlugManger extends ILoad {
    ClassLoader getClazzLoader(String key);

    boolean isHadFmMediaExe();

    Resources getResources(String key);

    boolean isHadSystemSoFile(String... str);
}
