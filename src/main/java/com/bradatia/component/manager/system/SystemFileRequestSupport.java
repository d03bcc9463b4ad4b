package com.bradatia.component.manager.system;

import com.bradatia.data.model.response.SystemFileRequestEntity;
import com.bradatia.data.model.response.SystemFileResponseEntity;
import com.bradatia.data.model.response.SystemUpdateFileEntity;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.network.RequestHelper;
import com.briretra.baselibrary.net.RequestObject;

import java.io.File;

public final class SystemFileRequestSupport {

    private SystemFileRequestSupport() {
    }


    public static final int PREPARE_STATUS = 0;
    public static final int DOWNLOADING_STATUS = 1;
    public static final int SUCCESS_STATUS = 10;
    public static final int LOADED_STATUS = 100;
    public static final File CACHE_FILE;

    static {
        CACHE_FILE = AppManager.getInstance().getContext().getCacheDir();
    }

    static void loadOne(SystemUpdateFileEntity.SystemFileBean mBean) {
        new RequestHelper<>().doExecutor(convert(mBean));
    }

    static <T extends SystemFileRequestEntity> RequestObject<T>
    convert(SystemUpdateFileEntity.SystemFileBean mBean) {
        SystemFileRequestEntity mEntity = new SystemFileRequestEntity(mBean.clone());
        mEntity.setDownLoadPath(CACHE_FILE.getAbsolutePath() + File.separator + mBean.getName());
        RequestObject mObject = new RequestObject<>(mEntity);
        mObject.setEntity(new SystemFileResponseEntity());
        return mObject;
    }
}
