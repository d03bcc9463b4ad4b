package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * Icons, texts and visibility of the main bottom tabs. The entity is cached whole; VERSION_CODE
 * and ch (Chinese texts) are saved with it so a cache from another app version or language is
 * replaced.
 */
public class MainBottomImageEntity extends BaseResponseEntity {

    public int VERSION_CODE = 320260816;
    private boolean ch;
    /**
     * Never null, so a fresh or empty cache reads updateTime 0.
     */
    private DataBean data = new DataBean();
    private MenuFontBean menuFont;
    private MenuIcoBean menuIco;

    /**
     * The entity used before the server answers: marked default, so the built-in tab drawables
     * are shown.
     */
    public static MainBottomImageEntity createDefluat() {
        MainBottomImageEntity entity = new MainBottomImageEntity();
        entity.getData().setIsDefualt(true);
        return entity;
    }

    public boolean isCh() {
        return ch;
    }

    public void setCh(boolean ch) {
        this.ch = ch;
    }

    public DataBean getData() {
        return data;
    }

    public MenuFontBean getMenuFont() {
        return menuFont;
    }

    public MenuIcoBean getMenuIco() {
        return menuIco;
    }

    /**
     * updateTime changes whenever the server's icons change; 0 or less means there are none.
     */
    public static class DataBean {

        private long updateTime;
        private boolean isDefualt;
        private MenuVisibilityBean menuVisibility;
        public TabCorner TabCorner;

        public long getUpdateTime() {
            return updateTime;
        }

        public boolean isIsDefualt() {
            return isDefualt;
        }

        public void setIsDefualt(boolean isDefualt) {
            this.isDefualt = isDefualt;
        }

        public MenuVisibilityBean getMenuVisibility() {
            return menuVisibility;
        }

        /**
         * 1 shows the tab. All tabs are shown until the server says otherwise.
         */
        public static class MenuVisibilityBean {

            private int groupShow = 1;
            private int trainingShow = 1;
            private int screenShow = 1;
            private int lookShow = 1;
            private int discoveryShow = 1;

            public int getGroupShow() {
                return groupShow;
            }

            public int getTrainingShow() {
                return trainingShow;
            }

            public int getScreenShow() {
                return screenShow;
            }

            public int getLookShow() {
                return lookShow;
            }

            public int getDiscoveryShow() {
                return discoveryShow;
            }
        }

        /**
         * Corner badge images of the tabs; null hides the badge.
         */
        public static class TabCorner {

            public String trainingCorner;
            public String lookCorner;
            public String discoveryCorner;
        }
    }

    /**
     * Tab texts, and their colours as #RRGGBB or #AARRGGBB.
     */
    public static class MenuFontBean {

        private String color;
        private String colorChecked;
        private String groupText;
        private String trainingText;
        private String screenText;
        private String lookText;
        private String discoveryText;

        public String getColor() {
            return color;
        }

        public String getColorChecked() {
            return colorChecked;
        }

        public String getGroupText() {
            return groupText;
        }

        public String getTrainingText() {
            return trainingText;
        }

        public String getScreenText() {
            return screenText;
        }

        public String getLookText() {
            return lookText;
        }

        public String getDiscoveryText() {
            return discoveryText;
        }
    }

    /**
     * Tab icon addresses, normal and checked.
     */
    public static class MenuIcoBean {

        private String screen;
        private String screenChecked;
        private String group;
        private String groupChecked;
        private String training;
        private String trainingChecked;
        private String look;
        private String looked;
        private String discovery;
        private String discoveryChecked;

        public String getScreen() {
            return screen;
        }

        public String getScreenChecked() {
            return screenChecked;
        }

        public String getGroup() {
            return group;
        }

        public String getGroupChecked() {
            return groupChecked;
        }

        public String getTraining() {
            return training;
        }

        public String getTrainingChecked() {
            return trainingChecked;
        }

        public String getLook() {
            return look;
        }

        public String getLooked() {
            return looked;
        }

        public String getDiscovery() {
            return discovery;
        }

        public String getDiscoveryChecked() {
            return discoveryChecked;
        }
    }
}
