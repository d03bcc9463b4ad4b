package com.bradatia.data.model.response;

import com.bradatia.data.model.entity.FGame;
import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * Game detail; code 200 means the game was found.
 */
public class GameDetailEntity extends BaseResponseEntity {

    private int code;
    private FGame data;

    public int getCode() {
        return code;
    }

    public FGame getData() {
        return data;
    }
}
