/*
 * Holds the point-center response as one data object split into three parts, point_cache,
 * sign_data and task_rate, each a static nested type filled by Gson through its field names. Every
 * value in those parts is a String, including counts and times, so callers parse what they need. A
 * part missing from the response stays null, so getData().getTask_rate() must be checked before
 * use. Only getInvite_down alters what it returns; every other getter returns its field as stored.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;
import com.bradatia.utils.StringUtil;

public class InitPointCenterEntity extends BaseResponseEntity {


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Field names match the JSON keys; renaming one leaves that section null after parsing.
         */
        private PointCache point_cache;
        private SignDataBean sign_data;
        private TaskRateBean task_rate;

        public PointCache getPoint_cache() {
            return point_cache;
        }

        public void setPoint_cache(PointCache point_cache) {
            this.point_cache = point_cache;
        }

        public SignDataBean getSign_data() {
            return sign_data;
        }

        public void setSign_data(SignDataBean sign_data) {
            this.sign_data = sign_data;
        }

        public TaskRateBean getTask_rate() {
            return task_rate;
        }

        public void setTask_rate(TaskRateBean task_rate) {
            this.task_rate = task_rate;
        }

        /**
         * Five string fields from the point_cache object; the keys must match the field names
         * exactly, including the _able and _drawn suffixes.
         */
        public static class PointCache {

            private String record_able;
            private String watch_able;
            private String export_able;

            private String svip_drawn;
            private String normal_drawn;

            public String getRecord_able() {
                return record_able;
            }

            public void setRecord_able(String record_able) {
                this.record_able = record_able;
            }

            public String getWatch_able() {
                return watch_able;
            }

            public void setWatch_able(String watch_able) {
                this.watch_able = watch_able;
            }

            public String getExport_able() {
                return export_able;
            }

            public void setExport_able(String export_able) {
                this.export_able = export_able;
            }

            public String getNormal_drawn() {
                return normal_drawn;
            }

            public void setNormal_drawn(String normal_drawn) {
                this.normal_drawn = normal_drawn;
            }

            public String getSvip_drawn() {
                return svip_drawn;
            }

            public void setSvip_drawn(String svip_drawn) {
                this.svip_drawn = svip_drawn;
            }
        }

        /**
         * Sign-in record kept wholly as text; total_days and user_point need parsing before any
         * arithmetic, e.g. "7" parses to 7.
         */
        public static class SignDataBean {

            private String id;
            private String member_id;
            private String cycle_op;
            private String cycle_ed;
            private String mark;
            private String total_days;
            /**
             * Shares its name with the field in GetUserPointEntity, but here it is a String rather
             * than an int.
             */
            private String user_point;
            private String time;
            private String update_time;
            private String last_sign_day;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMember_id() {
                return member_id;
            }

            public void setMember_id(String member_id) {
                this.member_id = member_id;
            }

            public String getCycle_op() {
                return cycle_op;
            }

            public void setCycle_op(String cycle_op) {
                this.cycle_op = cycle_op;
            }

            public String getCycle_ed() {
                return cycle_ed;
            }

            public void setCycle_ed(String cycle_ed) {
                this.cycle_ed = cycle_ed;
            }

            public String getMark() {
                return mark;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public String getTotal_days() {
                return total_days;
            }

            public void setTotal_days(String total_days) {
                this.total_days = total_days;
            }

            public String getUser_point() {
                return user_point;
            }

            public void setUser_point(String user_point) {
                this.user_point = user_point;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getLast_sign_day() {
                return last_sign_day;
            }

            public void setLast_sign_day(String last_sign_day) {
                this.last_sign_day = last_sign_day;
            }
        }

        /**
         * Per-task progress strings from the task_rate object; member_id, time and update_time
         * repeat names used in SignDataBean, and each section keeps its own copy.
         */
        public static class TaskRateBean {

            private String invite_down;
            private String member_id;
            private String task_day;
            private String sign_in;
            private String video_watch;
            private String video_record;
            private String video_export;
            private String time;
            private String update_time;

            /**
             * Returns "0" in place of the stored value whenever StringUtil.isNull accepts it, so
             * callers can parse the result without checking that case; a stored "3" comes back as
             * "3". The setter still stores the raw value, so this fallback runs on every read, not
             * once at parse time.
             */
            public String getInvite_down() {
                if (StringUtil.isNull(invite_down)) {
                    return "0";
                }
                return invite_down;
            }

            public void setInvite_down(String invite_down) {
                this.invite_down = invite_down;
            }

            public String getMember_id() {
                return member_id;
            }

            public void setMember_id(String member_id) {
                this.member_id = member_id;
            }

            public String getTask_day() {
                return task_day;
            }

            public void setTask_day(String task_day) {
                this.task_day = task_day;
            }

            public String getSign_in() {
                return sign_in;
            }

            public void setSign_in(String sign_in) {
                this.sign_in = sign_in;
            }

            public String getVideo_watch() {
                return video_watch;
            }

            public void setVideo_watch(String video_watch) {
                this.video_watch = video_watch;
            }

            public String getVideo_record() {
                return video_record;
            }

            public void setVideo_record(String video_record) {
                this.video_record = video_record;
            }

            public String getVideo_export() {
                return video_export;
            }

            public void setVideo_export(String video_export) {
                this.video_export = video_export;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }
        }
    }
}
