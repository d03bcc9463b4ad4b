package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * 描述：广告口，记录点击
 */
public class AdvertisementAdClick204Entity extends BaseResponseEntity{
}
