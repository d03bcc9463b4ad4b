package com.bradatia.data.model.entity;

/**
 * 广告的下载信息（Ad.download_desc），字段同 Download
 */
public class Dl extends Download {
}
