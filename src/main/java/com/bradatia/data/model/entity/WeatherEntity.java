/*
 * Response wrapper whose data field carries the WeatherInfo part; getData returns null when no
 * data was set.
 */
package com.bradatia.data.model.entity;

import com.bradatia.framework.entity.BaseResponseEntity;

public class WeatherEntity extends BaseResponseEntity{
    private WeatherInfo data;

    public WeatherInfo getData() {
        return data;
    }

    public void setData(WeatherInfo data) {
        this.data = data;
    }
}
