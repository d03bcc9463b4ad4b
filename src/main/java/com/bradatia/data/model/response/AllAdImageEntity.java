/*
 * Holds ad lists grouped by named slots inside a nested DataBean under data. Each slot is a List
 * of Ad with a plain getter and setter, so a slot that was never set reads as null. The exception
 * is lpds_partners, whose getter substitutes an empty list. It is also the only slot that holds a
 * list of lists rather than a flat list.
 */
package com.bradatia.data.model.response;

import com.bradatia.data.model.entity.Ad;
import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.ArrayList;
import java.util.List;

public class AllAdImageEntity extends BaseResponseEntity {


    /**
     * Null until set; getData does not substitute an empty DataBean.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Setters assign the given list reference directly, without checks. Every getter but
     * getLpds_partners passes null straight through.
     */
    public static class DataBean {

        private List<Ad> faxian;
        private List<Ad> faxian_partners;

        private List<Ad> fubiao;//福彪活动

        private List<Ad> lpds_ben;

        private List<Ad> lpds_yun;
        /**
         * Each inner list is one group of Ad entries, unlike the flat lists in every other slot.
         */
        private List<List<Ad>> lpds_partners;//小助手对联广告
        private List<Ad> lpds_jietu;

        private List<Ad> shezhi;
        private List<Ad> lpds_ben_liu;//lpds流量定额广告
        private List<Ad> lpds_yun_liu;//lpds流量定额广告
        private List<Ad> lpds_jietu_liu;//lpds流量定额广告

        public List<Ad> getFaxian_partners() {
            return this.faxian_partners;
        }

        public void setFaxian_partners(List<Ad> faxian_partners) {
            this.faxian_partners = faxian_partners;
        }
        public List<Ad> getFubiao() {
            return fubiao;
        }

        public void setFubiao(List<Ad> fubiao) {
            this.fubiao = fubiao;
        }


        public List<Ad> getFaxian() {
            return faxian;
        }

        public void setFaxian(List<Ad> faxian) {
            this.faxian = faxian;
        }

        public List<Ad> getLpds_ben() {
            return lpds_ben;
        }

        public void setLpds_ben(List<Ad> lpds_ben) {
            this.lpds_ben = lpds_ben;
        }

        public List<Ad> getLpds_yun() {
            return lpds_yun;
        }

        public void setLpds_yun(List<Ad> lpds_yun) {
            this.lpds_yun = lpds_yun;
        }

        public List<Ad> getLpds_jietu() {
            return lpds_jietu;
        }

        public void setLpds_jietu(List<Ad> lpds_jietu) {
            this.lpds_jietu = lpds_jietu;
        }

        public List<Ad> getShezhi() {
            return shezhi;
        }

        public void setShezhi(List<Ad> shezhi) {
            this.shezhi = shezhi;
        }

        public List<Ad> getLpds_ben_liu() { return lpds_ben_liu; }
        public void setLpds_ben_liu(List<Ad> lpds_ben_liu) { this.lpds_ben_liu = lpds_ben_liu; }

        public List<Ad> getLpds_yun_liu() { return lpds_yun_liu; }
        public void setLpds_yun_liu(List<Ad> lpds_yun_liu) { this.lpds_yun_liu = lpds_yun_liu; }

        public List<Ad> getLpds_jietu_liu() { return lpds_jietu_liu; }
        public void setLpds_jietu_liu(List<Ad> lpds_jietu_liu) { this.lpds_jietu_liu = lpds_jietu_liu; }

        /**
         * When lpds_partners is null, each call returns a new empty ArrayList that is never
         * stored, so items added to it are lost. Callers that need to fill this slot must use
         * setLpds_partners.
         */
        public List<List<Ad>> getLpds_partners() {
            return lpds_partners == null ? new ArrayList<>() : lpds_partners;
        }

        public void setLpds_partners(List<List<Ad>> lpds_partners) {
            this.lpds_partners = lpds_partners;
        }
    }
}
