/*
 * Groups one titled block of task items with a score pair: an IntegralPointData holds a title, a
 * Point and a list of SimpleTaskData, and each SimpleTaskData can point back to its group through
 * setParent. Nothing here links the two sides automatically, so whoever fills the list must call
 * setParent on each item to get a non-null getParent. Both classes expose a public cacheView field
 * that this code never reads or writes.
 */
package com.bradatia.data.model.entity;

import android.view.View;
import android.view.ViewGroup;

import com.bradatia.data.model.response.GetCentersettingEntity;

import java.util.ArrayList;
import java.util.List;

public class IntegralPointData{
    /**
     * Public and never assigned here; an instance keeps whatever view is stored in it reachable
     * for as long as the instance lives.
     */
    public ViewGroup cacheView;
    private String itemTitle;
    private Point point;
    /**
     * Starts as an empty list, so getItemSimpleName returns a non-null list unless
     * setItemSimpleName was passed null.
     */
    private List<SimpleTaskData> itemSimpleName = new ArrayList<>();


    public IntegralPointData() {
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public List<SimpleTaskData> getItemSimpleName() {
        return itemSimpleName;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show through
     * getItemSimpleName.
     */
    public void setItemSimpleName(List<SimpleTaskData> itemSimpleName) {
        this.itemSimpleName = itemSimpleName;
    }

    /**
     * One task entry: display strings, a point value, a click type, an optional response bean and
     * a back-reference to its owning group.
     */
    public static class SimpleTaskData{
        /**
         * Named values for clickType, which setClickType stores and getBusinessType returns.
         */
        public static final int CLICK_EXPORT_VIDEO_BY_VIP_TASK=257;
        public static final int CLICK_SCREEN_RECORD=259;
        public static final int CLICK_VIDEO_AD=291;
        public static final int CLICK_EXCHANGE_VIP=274;
        public static final int INVITE_LPDS=345;

        /**
         * Set once at construction from the current milliseconds as a decimal string, so two items
         * built in the same millisecond get equal ids.
         */
        public String id_ = System.currentTimeMillis()+"";
        ClickBottomType clickBottomType = ClickBottomType.plus;
        String picUrl;
        String title;
        String detail;
        /**
         * Total and current progress are kept as strings; nothing here parses or compares them.
         */
        String taskTotal;
        String taskCurrent;
        int taskPoint;
        int clickType;
        public GetCentersettingEntity.DataBean.TaskMapBean.Bean bean;
        /**
         * Null until setParent is called; getParent returns it unchanged.
         */
        IntegralPointData integralPointData;
        public View cacheView;

        @Override
        public String toString() {
            return "SimpleTaskData{" +
                    "id_='" + id_ + '\'' +
                    ", clickBottomType=" + clickBottomType +
                    ", picUrl='" + picUrl + '\'' +
                    ", title='" + title + '\'' +
                    ", detail='" + detail + '\'' +
                    ", taskTotal='" + taskTotal + '\'' +
                    ", taskCurrent='" + taskCurrent + '\'' +
                    ", taskPoint=" + taskPoint +
                    ", clickType=" + clickType +
                    '}';
        }

        /**
         * Returns clickType, the value stored by setClickType.
         */
        public int getBusinessType() {
            return clickType;
        }

        public void setClickType(int clickType) {
            this.clickType = clickType;
        }

        public String getDetail() {
            return detail;
        }

        public SimpleTaskData() {
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        /**
         * Returns clickBottomType, which is plus unless setClickBottomType changed it.
         */
        public ClickBottomType getClickBgType() {
            return clickBottomType;
        }

        public void setClickBottomType(ClickBottomType clickBottomType) {
            this.clickBottomType = clickBottomType;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTaskTotal() {
            return taskTotal;
        }

        public void setTaskTotal(String taskTotal) {
            this.taskTotal = taskTotal;
        }

        public String getTaskCurrent() {
            return taskCurrent;
        }

        public void setTaskCurrent(String taskCurrent) {
            this.taskCurrent = taskCurrent;
        }

        public int getTaskPoint() {
            return taskPoint;
        }

        public void setTaskPoint(int taskPoint) {
            this.taskPoint = taskPoint;
        }

        public void setParent(IntegralPointData integralPointData){
            this.integralPointData=integralPointData;
        }

        public IntegralPointData getParent() {
            return integralPointData;
        }
    }
    /**
     * States for an item's bottom button; a new SimpleTaskData starts as plus.
     */
    public enum ClickBottomType{
        exchenge,
        ok,
        plus,
        normal;
    }
}
