/*
 * Parses a share-link response with Gson into a BaseResponseEntity subclass whose data holds a
 * share id and link. Each class has two entry points: one parses the whole string, the other first
 * reads the text stored under a key with org.json and then parses that text. Gson maps JSON keys
 * to fields by name, so share_id and share_link must match the keys exactly.
 */
package com.bradatia.data.model.entity;

import com.google.gson.Gson;
import com.bradatia.framework.entity.BaseResponseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareLinkEntity extends BaseResponseEntity {

    private DataBean data;

    public static ShareLinkEntity objectFromData(String str) {
        return new Gson().fromJson(str, ShareLinkEntity.class);
    }

    /**
     * On malformed JSON or a missing key, JSONException is caught, its stack trace printed and
     * null returned; parse errors thrown by Gson are not caught and reach the caller.
     */
    public static ShareLinkEntity objectFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), ShareLinkEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null when the parsed JSON had no data object.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int share_id;
        private String share_link;

        public static DataBean objectFromData(String str) {
            return new Gson().fromJson(str, DataBean.class);
        }

        /**
         * Same two-step parse as the outer class: read the text under key, then map it to
         * DataBean; a JSON error or missing key gives null.
         */
        public static DataBean objectFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), DataBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public int getShare_id() {
            return share_id;
        }

        public void setShare_id(int share_id) {
            this.share_id = share_id;
        }

        public String getShare_link() {
            return share_link;
        }

        public void setShare_link(String share_link) {
            this.share_link = share_link;
        }
    }
}
