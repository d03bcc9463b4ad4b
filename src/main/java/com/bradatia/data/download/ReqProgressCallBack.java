/*
 * Callbacks that report a file download's byte progress, the finished file, or a failure message.
 */
package com.bradatia.data.download;

import java.io.File;

/**
 * 文件下载进度回调
 */
public interface ReqProgressCallBack {

    void onProgressUpdate(long total, long current);

    void onDownLoadSuccess(File file);

    void onDownLoadFail(String info);
}
