/*
 * A tally record for one counted action. toString returns its Gson JSON, which CountBase stores.
 * Both timestamps default to the time of creation, so a new entity starts its day now.
 */
package com.bradatia.component.manager.count;

import com.google.gson.Gson;

public class CountEntity {
    //累计启动次数
    public int allStartCount;
    //自定义一天的启动次数 可能先启动后成功
    public int thisDayStartCount;
    //自定义一天的启动成功次数 可能先启动后成功
    public int thisDaySuccedCount;
    //累计成功次数
    public int allSuccedCount;
    //累积时间
    public long sumDayTime = System.currentTimeMillis();
    //当前的自定义时间
    public long thisDayTime = System.currentTimeMillis();

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
