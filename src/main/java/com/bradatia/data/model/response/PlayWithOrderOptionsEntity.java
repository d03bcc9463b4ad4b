package com.bradatia.data.model.response;

import com.bradatia.component.commander.ITxt;
import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

/**
 * Coaching order options: the game areas and the rank levels to choose from.
 */
public class PlayWithOrderOptionsEntity extends BaseResponseEntity {

    private List<GameAreaMapBean> gameAreaMap;
    private List<GameLevelMapBean> gameLevelMap;

    public List<GameAreaMapBean> getGameAreaMap() {
        return gameAreaMap;
    }

    public List<GameLevelMapBean> getGameLevelMap() {
        return gameLevelMap;
    }

    public static class GameAreaMapBean {

        private String text;

        public String getText() {
            return text;
        }
    }

    /**
     * text is shown in the rank list; value is sent with the price request.
     */
    public static class GameLevelMapBean implements ITxt {

        private String text;
        private int value;

        @Override
        public String getText() {
            return text;
        }

        public int getValue() {
            return value;
        }
    }
}
