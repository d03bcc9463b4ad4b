package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * 描述：记录游戏点击后点击数
 */
public class GameClickSumEnity extends BaseResponseEntity{
}
