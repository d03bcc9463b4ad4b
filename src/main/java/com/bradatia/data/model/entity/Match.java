package com.bradatia.data.model.entity;

import java.io.Serializable;

/**
 * 赛事（视频管理页的筛选条件，作为Intent参数传递）
 */
public class Match implements Serializable {
}
