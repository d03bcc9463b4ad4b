package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;
import com.lorrorex.baselib.BaseEntity;

import java.util.List;

/**
 * Games the member played on the HuoShu partner site.
 */
public class HuoShuPlayGameHistoryEntity extends BaseResponseEntity {

    private List<Entity> ADatas;

    public List<Entity> getADatas() {
        return ADatas;
    }

    public static class Entity extends BaseEntity {

        private String game_name;
        private String icon;
        private String game_url;

        public String getGame_name() {
            return game_name;
        }

        public String getIcon() {
            return icon;
        }

        public String getGame_url() {
            return game_url;
        }

        /**
         * Shallow copy, so a posted game is not the instance kept in the list.
         */
        @Override
        public Entity clone() {
            return (Entity) super.clone();
        }
    }
}
