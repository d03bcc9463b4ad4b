/*
 * Holds a forecast list and never returns null for it: a missing list is replaced on each read by
 * a fresh empty one.
 */
package com.bradatia.data.model.entity;

import java.util.ArrayList;
import java.util.List;

public class WeatherInfo {

    private List<Forecast>forecast;

    /**
     * When the field is null the returned list is new and unstored, so items added to it are lost;
     * call setForecast to keep them.
     */
    public List<Forecast> getForecast() {
        return forecast==null?new ArrayList<>():forecast;
    }

    public void setForecast(List<Forecast> forecast) {
        this.forecast = forecast;
    }

}
