package com.bradatia.component.manager.system;

import com.bradatia.component.manager.system.itf.IConfig;
import com.bradatia.component.manager.system.itf.ISystemPlugAccess;
import com.bradatia.component.manager.system.itf.ISystemPlugManger;
import com.bradatia.data.model.response.SystemUpdateFileEntity;

@Deprecated
final class SystemPlug {

    public static final String JJDS = "apktest_1.apk";

    private SystemPlug(){}

    public static ISystemPlugManger manager() {
        return SystemPlugManager.getInstance();
    }

    public void config() {
    }

    public static ISystemPlugAccess<SystemUpdateFileEntity.SystemFileBean> getSqliteOperate() {
        return SystemFileSqlite.getImp();
    }
    public static IConfig getConfig(){
        return SystemPlugManager.getInstance().getConfig();
    }
}
