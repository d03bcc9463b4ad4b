package com.bradatia.component.manager.advertisement.itf;

import java.util.Set;

/**
 * 加载广告类型的接口
 */
public interface LoadAdType {


 /**
  *
  * @return 获得已经加载了的可用的广告
  */
 Set<IAdvertisement<?>> getLoadadObjects();

 /**
  *
  * @param adType 广告类型
  * @return 获得特定的广告类型
  */
 <T extends IAdvertisement<?>> T getLoadadAdvertisement(int adType);
}
