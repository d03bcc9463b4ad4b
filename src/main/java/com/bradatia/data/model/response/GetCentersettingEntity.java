/*
 * Response holding coin-store settings under a nested DataBean. That bean holds a list of
 * CoinBanner entries, a TaskMapBean of four per-task limit blocks, a MaxBean with normal and svip
 * values, a PartnerBean, a sign_point list of integers and an int vip_cost. Nested objects are
 * plain holders with getters and setters, except that DataBean has no setter for banner and
 * CoinBanner uses public fields. Unset objects and lists read as null and unset ints read as 0,
 * except CoinBanner.state, which starts at -1.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述: 金币商城
 */
public class GetCentersettingEntity extends BaseResponseEntity {


    /**
     * Null until set; callers must check it before reading the nested settings.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Has a getter but no setter, so only code writing the private field directly can fill it.
         */
        private List<CoinBanner> banner;

        private TaskMapBean task_map;

        private MaxBean max;
        private PartnerBean partner;//合作伙伴条

        private List<Integer> sign_point;//vip打分
        /**
         * Primitive int, so a missing cost reads as 0, not null.
         */
        private int vip_cost;

        public List<CoinBanner> getBanner() {
            return banner;
        }

        public int getVip_cost() {
            return vip_cost;
        }

        public void setVip_cost(int vip_cost) {
            this.vip_cost = vip_cost;
        }

        public TaskMapBean getTask_map() {
            return task_map;
        }

        public void setTask_map(TaskMapBean task_map) {
            this.task_map = task_map;
        }

        public MaxBean getMax() {
            return max;
        }

        public void setMax(MaxBean max) {
            this.max = max;
        }

        public PartnerBean getPartner() {
            return partner;
        }

        public void setPartner(PartnerBean partner) {
            this.partner = partner;
        }

        public List<Integer> getSign_point() {
            return sign_point;
        }

        public void setSign_point(List<Integer> sign_point) {
            this.sign_point = sign_point;
        }

        /**
         * Its banner is a single String, unlike DataBean.banner, which is a list of CoinBanner.
         */
        public static class PartnerBean{

            /**
             * 0  ，1 显示 ，
             */
            private int state;
            private String banner;//logo
            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getBanner() {
                return banner;
            }

            public void setBanner(String banner) {
                this.banner = banner;
            }
        }

        /**
         * The invite, record, watch and export fields share one Bean shape, so another task type
         * needs only another Bean field with its accessor pair.
         */
        public static class TaskMapBean {

            private Bean invite;
            private Bean record;
            private Bean watch;
            private Bean export;// 导出word

            public void setInvite(Bean invite) {
                this.invite = invite;
            }

            public Bean getInvite() {
                return invite;
            }

            public Bean getRecord() {
                return record;
            }

            public void setRecord(Bean record) {
                this.record = record;
            }

            public Bean getWatch() {
                return watch;
            }

            public void setWatch(Bean watch) {
                this.watch = watch;
            }

            public Bean getExport() {
                return export;
            }

            public void setExport(Bean export) {
                this.export = export;
            }

            /**
             * Three int limits, each 0 when not set.
             */
            public static class Bean {
                private int times_limit;
                private int points_limit;
                private int per;

                public int getTimes_limit() {
                    return times_limit;
                }

                public void setTimes_limit(int times_limit) {
                    this.times_limit = times_limit;
                }

                public int getPoints_limit() {
                    return points_limit;
                }

                public void setPoints_limit(int points_limit) {
                    this.points_limit = points_limit;
                }

                public int getPer() {
                    return per;
                }

                public void setPer(int per) {
                    this.per = per;
                }
            }
        }

        /**
         * Holds two ints, normal and svip, each 0 when unset.
         */
        public static class MaxBean {
            private int normal;
            private int svip;

            public int getNormal() {
                return normal;
            }

            public void setNormal(int normal) {
                this.normal = normal;
            }

            public int getSvip() {
                return svip;
            }

            public void setSvip(int svip) {
                this.svip = svip;
            }
        }
    }

    /**
     * Final and Serializable, with public mutable fields and no accessors. Times are kept as
     * strings, so any parsing or comparison is left to the caller.
     */
    public static final class CoinBanner implements Serializable {

        public String id;
        public String name;
        public String url;
        public String tag;
        public String start_time;
        public String end_time;
        public String update_time;
        /**
         * Starts at -1 so a banner whose state was never assigned can be told apart from one given
         * 0.
         */
        public int state = -1;
    }
}
