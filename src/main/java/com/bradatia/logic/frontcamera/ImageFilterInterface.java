/*
 * Contract for a filter that processes its image and returns the resulting ImageData.
 */
package com.bradatia.logic.frontcamera;

public interface ImageFilterInterface {
    // 处理图像并返回处理后的结果
    ImageData imageProcess();
}
