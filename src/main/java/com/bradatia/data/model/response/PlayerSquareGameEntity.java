package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;
import com.lorrorex.baselib.BaseEntity;

import java.util.List;

/**
 * Games of the player square, one tab each. Passed whole to the game picker, so every part is
 * serializable.
 */
public class PlayerSquareGameEntity extends BaseResponseEntity {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * flag is the game's icon address.
     */
    public static class Data extends BaseEntity {

        private String game_id;
        private String name;
        private String flag;

        public String getGame_id() {
            return game_id;
        }

        public String getName() {
            return name;
        }

        public String getFlag() {
            return flag;
        }
    }
}
