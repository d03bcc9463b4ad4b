package com.bradatia.data.model.event;

import com.lorrorex.baselib.BaseEntity;

/**
 * 文件下载
 */
public class FileDownloaderEvent extends BaseEntity {
}
