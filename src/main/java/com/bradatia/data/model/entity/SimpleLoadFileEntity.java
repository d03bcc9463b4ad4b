package com.bradatia.data.model.entity;

/**
 * 简单文件下载
 */
public class SimpleLoadFileEntity {
}
