/*
 * Holds the app's start-up settings as one DataBean made of nested groups. Most groups are created
 * along with the bean, so their getters return a non-null group whose ints read 0 and whose
 * strings read null until filled. discover_new, recommend, look and the sign_center inside
 * discover have no initializer and stay null when absent. DEFAULT is one shared instance whose
 * data is built in a static block, so it reads every switch as 0. Its public fields, such as those
 * in setting_custom, are shared by every user of DEFAULT.
 */
package com.bradatia.data.model.response;

import com.bradatia.data.model.entity.AdLocation;
import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

/**
 * Start-up settings of the app (switches, service contacts, tab contents). Switches are ints where
 * 1 turns the feature on. The groups that callers read without a null check start as beans with
 * their defaults, so a setting the server leaves out reads as off instead of failing.
 */
public class InitializeLpdsEntity extends BaseResponseEntity {

    /**
     * Used while no setting has been saved yet.
     */
    public static final InitializeLpdsEntity DEFAULT = new InitializeLpdsEntity();

    static {
        // Runs once when the class loads; a plain new InitializeLpdsEntity() leaves data null, so
        // without this step DEFAULT.getData() would return null.
        DEFAULT.data = new DataBean();
    }

    /**
     * No initializer, so getData() on any instance other than DEFAULT returns null until data is
     * filled.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each initialized group gives callers a non-null object even when nothing fills it; its
         * own fields still start at 0 or null.
         */
        private AdLocation ad_location = new AdLocation();
        private AdvertisementBean advertisement = new AdvertisementBean();
        private StartAdBean start_ad = new StartAdBean();
        /**
         * bug, charge, cooperation and operation are separate instances of one type, so filling
         * one leaves the others empty.
         */
        private ServiceBean bug = new ServiceBean();
        private ServiceBean charge = new ServiceBean();
        private ServiceBean cooperation = new ServiceBean();
        private ServiceBean operation = new ServiceBean();
        private QqBean qq = new QqBean();
        private CancellationBean cancellation = new CancellationBean();
        private DiscoverBean discover = new DiscoverBean();
        /**
         * Unlike the groups around it, this list has no initializer and is null, not empty, when
         * absent.
         */
        private List<PartnerEntity> discover_new;
        private SettingCustomBean setting_custom = new SettingCustomBean();
        private SysGlobalControllerBean sys_global_controller = new SysGlobalControllerBean();
        private SysjWebBean sysj_web = new SysjWebBean();
        /**
         * Second tab; null keeps the default screen.
         */
        private Recommend recommend;
        /**
         * Fourth tab; null keeps the default screen.
         */
        private LookBean look;
        /**
         * Plain int switches default to 0, so an unsent switch reads as not 1 and its feature
         * stays off.
         */
        private int auto_adjust;
        private int csj_init;
        private int dl_confirm;
        private int gps;
        private int isConfirmGiftFree;
        private int onlyL;
        private int voiceover_entrance;
        /**
         * Null when not sent; no fallback text is set here.
         */
        private String export_msg;
        private String vip1_export_msg;
        private String vip2_export_msg;

        public AdLocation getAd_location() {
            return ad_location;
        }

        public AdvertisementBean getAdvertisement() {
            return advertisement;
        }

        public StartAdBean getStart_ad() {
            return start_ad;
        }

        public ServiceBean getBug() {
            return bug;
        }

        public ServiceBean getCharge() {
            return charge;
        }

        public ServiceBean getCooperation() {
            return cooperation;
        }

        public ServiceBean getOperation() {
            return operation;
        }

        public QqBean getQq() {
            return qq;
        }

        public CancellationBean getCancellation() {
            return cancellation;
        }

        public DiscoverBean getDiscover() {
            return discover;
        }

        public List<PartnerEntity> getDiscover_new() {
            return discover_new;
        }

        public SettingCustomBean getSetting_custom() {
            return setting_custom;
        }

        public SysGlobalControllerBean getSys_global_controller() {
            return sys_global_controller;
        }

        public SysjWebBean getSysj_web() {
            return sysj_web;
        }

        public Recommend getRecommend() {
            return recommend;
        }

        public LookBean getLook() {
            return look;
        }

        public int getAuto_adjust() {
            return auto_adjust;
        }

        public int getCsj_init() {
            return csj_init;
        }

        public int getDl_confirm() {
            return dl_confirm;
        }

        public int getGps() {
            return gps;
        }

        public int getIsConfirmGiftFree() {
            return isConfirmGiftFree;
        }

        /**
         * Returns an int despite its is-prefix, so callers compare it with 1 and cannot use it as
         * a boolean.
         */
        public int isOnlyL() {
            return onlyL;
        }

        public int getVoiceover_entrance() {
            return voiceover_entrance;
        }

        public String getExport_msg() {
            return export_msg;
        }

        public String getVip1_export_msg() {
            return vip1_export_msg;
        }

        public String getVip2_export_msg() {
            return vip2_export_msg;
        }

        /**
         * 0 switches the ad of that place off.
         */
        public static class AdvertisementBean {

            /**
             * All four start at 0, so a fresh DataBean, DEFAULT included, has the ads of every one
             * of these places switched off.
             */
            private int external_start_adver;
            private int private_buoy_adver;
            private int private_found_adver;
            private int share_adver;

            public int getExternal_start_adver() {
                return external_start_adver;
            }

            public int getPrivate_buoy_adver() {
                return private_buoy_adver;
            }

            public int getPrivate_found_adver() {
                return private_found_adver;
            }

            public int getShare_adver() {
                return share_adver;
            }
        }

        /**
         * lpds_private_ad 0: the splash shows only the app's own banner.
         */
        public static class StartAdBean {

            /**
             * Starts at 0, so a new StartAdBean, as in DEFAULT, leaves the splash showing only the
             * app's own banner.
             */
            private int lpds_private_ad;

            public int getLpds_private_ad() {
                return lpds_private_ad;
            }
        }

        /**
         * A service contact (QQ) and, for bugs, the exchange contact.
         */
        public static class ServiceBean {

            private String service;
            private String exchange;

            public String getService() {
                return service;
            }

            public String getExchange() {
                return exchange;
            }
        }

        public static class QqBean {

            private String qq_number;
            private String qq_key;
            private String service_53kf;

            public String getQq_number() {
                return qq_number;
            }

            public String getQq_key() {
                return qq_key;
            }

            public String getService_53kf() {
                return service_53kf;
            }
        }

        public static class CancellationBean {

            private int delete_account;
            private int security_center;

            public int getDelete_account() {
                return delete_account;
            }

            public int getSecurity_center() {
                return security_center;
            }
        }

        /**
         * Entries of the discover page; sign_center may be absent.
         */
        public static class DiscoverBean {

            private int activity;
            private int click_play;
            private int download;
            private int game;
            private int integralShop;
            private int point_exchange;
            /**
             * No initializer, unlike discover itself, so getSign_center() can return null even
             * when getDiscover() does not; check it before reading status.
             */
            private SignCenterBean sign_center;

            public int getActivity() {
                return activity;
            }

            public int getClick_play() {
                return click_play;
            }

            public int getDownload() {
                return download;
            }

            public int getGame() {
                return game;
            }

            public int getIntegralShop() {
                return integralShop;
            }

            public int getPoint_exchange() {
                return point_exchange;
            }

            public SignCenterBean getSign_center() {
                return sign_center;
            }

            /**
             * status 1 shows the sign-in entry with title and slogan.
             */
            public static class SignCenterBean {

                /**
                 * Public fields, read and written without getters; status starts at 0, not the
                 * showing value 1.
                 */
                public int status;
                public String title;
                public String slogan;
            }
        }

        public static class SettingCustomBean {

            /**
             * Only nativeAudio has a getter; anchor_eanble and auth_pop are public and are read or
             * written directly.
             */
            private int nativeAudio;
            public int anchor_eanble;
            public int auth_pop;

            public int getNativeAudio() {
                return nativeAudio;
            }
        }

        public static class SysGlobalControllerBean {

            private int is_up_down;

            public int getIs_up_down() {
                return is_up_down;
            }
        }

        public static class SysjWebBean {

            private int sysj_web_download;

            public int getSysj_web_download() {
                return sysj_web_download;
            }
        }

        /**
         * type 10 points, 6 shop, 4 video list, otherwise url in a web page; choose_browser "1"
         * lets type 3 open module_url.
         */
        public static class Recommend {

            /**
             * An int, unlike LookBean's String type; a missing type reads 0, matches none of 10, 6
             * or 4, and so opens url in a web page.
             */
            private int type;
            private String url;
            private String title;
            /**
             * Text: with type 3, null or anything other than exact "1" keeps the url path instead
             * of module_url.
             */
            private String choose_browser;
            private String module_url;

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }

            public String getChoose_browser() {
                return choose_browser;
            }

            public String getModule_url() {
                return module_url;
            }
        }

        /**
         * type "1" loads url with the js object, "10" points, "6" shop.
         */
        public static class LookBean {

            /**
             * A String, so "1", "10" and "6" are matched as text; a missing value is null, and
             * when look itself is not sent the whole bean is null.
             */
            private String type;
            private String url;
            private String js;
            private String title;

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public String getJs() {
                return js;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
