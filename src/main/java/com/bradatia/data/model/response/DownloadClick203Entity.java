package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * 描述: 记录下载(下载不记录时间间隔，点击后直接跳转到efun页面，记录顺便记录不自行处理)
 */
public class DownloadClick203Entity extends BaseResponseEntity {
}
