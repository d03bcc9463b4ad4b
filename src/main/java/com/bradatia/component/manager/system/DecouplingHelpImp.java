/*
 * Implements DecouplingHelp by forwarding plugin so checks and loading to SystemPlug.manager(),
 * opening the video editor screen, and creating the video editor's export directory.
 */
package com.bradatia.component.manager.system;

import android.content.Context;

import com.bradatia.component.ActivityManager;
import com.bradatia.component.commander.DecouplingHelp;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.entity.BaseAdEntity;
import com.huawei.hms.videoeditor.VideoEditorApplication;

import java.io.File;

/**
 * ISeparate.getHelp() 的实现: 插件 so 的检查与加载(SystemPlug 只在本包可见), 视频编辑的入口与初始化
 */
public final class DecouplingHelpImp implements DecouplingHelp {

    /**
     * 所有 so 都已加载, 或已下载完成记录在插件数据库中
     */
    @Override
    public boolean isHadSystemSoFile(String... names) {
        return SystemPlug.manager().isHadSystemSoFile(names);
    }

    /**
     * 向服务器请求插件文件列表, 下载并加载 so(只请求一次)
     */
    @Override
    public void plugLoad() {
        SystemPlug.manager().load();
    }

    @Override
    public void startVideoEditorActivity(BaseAdEntity baseAdEntity, boolean isRecordVideo) {
        // Prefers the current activity as the context and falls back to the application context
        // when no activity is current.
        Context context = AppManager.getInstance().currentActivity();
        if (context == null) {
            context = AppManager.getInstance().getContext();
        }
        // A VideoCaptureEntity is passed on with the recorded-video flag; any other ad entity
        // opens the editor without it.
        if (baseAdEntity instanceof VideoCaptureEntity) {
            ActivityManager.startVideoEditorActivity(context, (VideoCaptureEntity) baseAdEntity, isRecordVideo);
        } else {
            ActivityManager.startVideoEditorActivity(context, baseAdEntity);
        }
    }

    /**
     * 有存储权限后创建视频编辑的导出目录
     */
    @Override
    public void initRDSdk() {
        File exportDir = new File(VideoEditorApplication.getInstance().getExportDir());
        // mkdirs also creates any missing parent directories; its boolean result is not checked.
        if (!exportDir.exists()) {
            exportDir.mkdirs();
        }
    }
}
