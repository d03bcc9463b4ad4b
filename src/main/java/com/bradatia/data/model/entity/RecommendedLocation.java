package com.bradatia.data.model.entity;

/**
 * 币商城推荐位商品；调用方不读取其字段
 */
public class RecommendedLocation {
}
