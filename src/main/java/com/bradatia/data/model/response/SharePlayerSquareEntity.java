/*
 * Base response carrying one Data payload of task details: a name, a title, a reward, a task id, a
 * hook, an icon, a trigger URL and an integer trigger. The String fields are stored and returned
 * as given, with no null handling, and trigger defaults to 0.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

public class SharePlayerSquareEntity extends BaseResponseEntity {
    private Data data;

    /**
     * Stores the Data payload that getData returns; until it is called, getData returns null.
     */
    public void setDate(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Inner, non-static class, so each Data instance keeps a reference to an enclosing
     * SharePlayerSquareEntity and can only be created through one, as in outer.new Data().
     */
    public class Data{
        private String name;
        private String title;
        private String reward;
        private String task_id;
        private String hook;
        private String icon;
        private String trigger_url;
        /**
         * Kept as an int and 0 until set, while trigger_url beside it is a plain String.
         */
        private int trigger;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public String getReward() {
            return reward;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public String getTask_id() {
            return task_id;
        }

        public void setHook(String hook) {
            this.hook = hook;
        }

        public String getHook() {
            return hook;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIcon() {
            return icon;
        }

        public void setTrigger_url(String trigger_url) {
            this.trigger_url = trigger_url;
        }

        public String getTrigger_url() {
            return trigger_url;
        }

        public void setTrigger(int trigger) {
            this.trigger = trigger;
        }

        public int getTrigger() {
            return trigger;
        }
    }
}
