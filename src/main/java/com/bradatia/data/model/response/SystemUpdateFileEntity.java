/*
 * Describes the plug-in files the server lists, together with the local download state kept for
 * each one in a SystemFileBean. OData splits the files into two lists of the same bean type. The
 * server fills name, url, length and update_time, and the client writes id, status, nowLenght and
 * downLoadPath through the setters. clone() hands back the base class's clone, typed as
 * SystemFileBean.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;
import com.lorrorex.baselib.BaseEntity;

import java.util.List;

/**
 * Plug-in files the app should hold: native libraries (system_file) and apks (load_apk).
 */
public class SystemUpdateFileEntity extends BaseResponseEntity {

    private ODataBean OData;

    public ODataBean getOData() {
        return OData;
    }

    public static class ODataBean {

        /**
         * Either list stays null when the response omits it, so check both before iterating.
         */
        private List<SystemFileBean> system_file;
        private List<SystemFileBean> load_apk;

        public List<SystemFileBean> getSystem_file() {
            return system_file;
        }

        public List<SystemFileBean> getLoad_apk() {
            return load_apk;
        }
    }

    /**
     * One file. name, url, length and update_time come from the server (a later update_time means
     * a newer file); id, status, nowLenght and downLoadPath are the local download state.
     */
    public static class SystemFileBean extends BaseEntity {

        /**
         * id can be set, but this class gives no getter for it.
         */
        private int id;
        private String name;
        private String url;
        /**
         * length and nowLenght are both strings, so any numeric comparison between them needs
         * parsing first.
         */
        private String length;
        private String update_time;
        /**
         * status is an int that stays 0 until setStatus is called.
         */
        private int status;
        private String nowLenght;
        private String downLoadPath;

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getNowLenght() {
            return nowLenght;
        }

        public void setNowLenght(String nowLenght) {
            this.nowLenght = nowLenght;
        }

        public String getDownLoadPath() {
            return downLoadPath;
        }

        public void setDownLoadPath(String downLoadPath) {
            this.downLoadPath = downLoadPath;
        }

        /**
         * The cast needs the base clone to return an object of this runtime class, as Object.clone
         * does. No checked exception is declared here, so callers need no try block.
         */
        @Override
        public SystemFileBean clone() {
            return (SystemFileBean) super.clone();
        }
    }
}
