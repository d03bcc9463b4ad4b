package com.bradatia.data.model.entity;

import java.io.Serializable;

/**
 * 游戏（视频管理页的筛选条件，作为Intent参数传递）
 */
public class Game implements Serializable {
}
