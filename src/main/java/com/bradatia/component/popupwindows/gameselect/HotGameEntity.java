package com.bradatia.component.popupwindows.gameselect;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * 热门游戏（游戏选择弹窗）；只读取基类的响应字段
 */
public class HotGameEntity extends BaseResponseEntity {
}
