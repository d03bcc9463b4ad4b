/*
 * Immutable event carrying the index of the chosen category in the player square.
 */
package com.bradatia.data.model.event;

import com.lorrorex.baselib.BaseEntity;

/**
 * 玩家广场切换分类
 */
public class PlayerSquareTypeEvent extends BaseEntity {
    private int position;

    public PlayerSquareTypeEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
