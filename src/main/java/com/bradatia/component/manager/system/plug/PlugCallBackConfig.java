/*
 * Holds one download callback, one library-load callback and one load-request callback in static
 * fields shared by the whole process. Each setter replaces the previous callback, and each getter
 * returns null until its setter has run.
 */
package com.bradatia.component.manager.system.plug;

import com.bradatia.component.manager.advertisement.itf.ILoad;
import com.bradatia.data.model.response.SystemUpdateFileEntity;

@Deprecated
public class PlugCallBackConfig {
    /**
     * Package-private and empty; every member is static, so no instance is needed.
     */
    PlugCallBackConfig() {
    }

    private static DownloadCallBack downloadCallBack;
    private static LoadLibCallBack loadLibCallBack;
    private static RequestLoadCallBack requestLoadCallBack;

    public interface DownloadCallBack {
        void downloadOne( SystemUpdateFileEntity.SystemFileBean softUpdateBean );
    }

    public interface LoadLibCallBack {
        boolean loadNow( SystemUpdateFileEntity.SystemFileBean softUpdateBean );
    }

    /**
     * Adds nothing to ILoad; it gives that contract its own slot here.
     */
    public interface RequestLoadCallBack extends ILoad {

    }

    public static void setDownloadCallBack( DownloadCallBack downloadCallBack ) {
        PlugCallBackConfig.downloadCallBack = downloadCallBack;
    }

    public static void setLoadLibCallBack( LoadLibCallBack loadLibCallBack ) {
        PlugCallBackConfig.loadLibCallBack = loadLibCallBack;
    }

    public static void setRequestLoadCallBack( RequestLoadCallBack requestLoadCallBack ) {
        PlugCallBackConfig.requestLoadCallBack = requestLoadCallBack;
    }

    public static DownloadCallBack getDownloadCallBack() {
        return downloadCallBack;
    }

    public static LoadLibCallBack getLoadLibCallBack() {
        return loadLibCallBack;
    }

    public static RequestLoadCallBack getRequestLoadCallBack() {
        return requestLoadCallBack;
    }
}
