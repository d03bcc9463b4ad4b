package com.bradatia.component.manager.download.simple;

import com.bradatia.component.manager.download.DownLoadSDK;
import com.bradatia.component.manager.download.WholeConfig;
import com.lorrorex.util.ContextUtil;

import java.io.File;

/**
 * 默认的下载配置：缓存目录为应用外部私有目录下的 dlDir，其余取 DownLoadSDK.FILE 的常量
 */
public class DefaultWholeConfig implements WholeConfig {

    /**
     * Without external storage getExternalFilesDir gives null, so the path starts with "null" and
     * WholeEntity.buildPath leaves the entity without a path.
     */
    @Override
    public String cacheDir() {
        return ContextUtil.getBaseContext().getExternalFilesDir(null) + File.separator + DownLoadSDK.FILE.CACHE_DIR;
    }

    @Override
    public long maxCacheDirSize() {
        return DownLoadSDK.FILE.MAX_CACHE_DIR_SIZE;
    }

    @Override
    public long minFileLenght() {
        return DownLoadSDK.FILE.MIN_FILE_LEGNHT;
    }

    @Override
    public long maxFileLenght() {
        return DownLoadSDK.FILE.MAX_FILE_LENGHT;
    }

    @Override
    public boolean isContinuingly() {
        return DownLoadSDK.FILE.IS_CONTINUINGLY;
    }
}
