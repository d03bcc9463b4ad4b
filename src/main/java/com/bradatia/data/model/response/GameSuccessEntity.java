package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * 描述：记录游戏下载后安装成功
 */
public class GameSuccessEntity extends BaseResponseEntity{
}
