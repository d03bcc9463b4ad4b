package com.bradatia.data.model.entity.praise;

/**
 * 好评截图上传到七牛后的返回；调用方不读取其字段
 */
public class ImageInfo {
}
