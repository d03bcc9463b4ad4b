/*
 * Groups an entry_open flag, a nested PraiseDetail, tip text and tutorial text. The tip and
 * tutorial getters return an empty string for null, but getDetail hands back null as stored, so
 * callers must check it.
 */
package com.bradatia.data.model.entity.praise;

public class PraiseInfo {
    private int entry_open;
    private PraiseDetail detail;
    private String tip;
    private String tutorial;


    public int getEntry_open() {
        return entry_open;
    }

    public void setEntry_open(int entry_open) {
        this.entry_open = entry_open;
    }

    public PraiseDetail getDetail() {
        return detail;
    }

    public void setDetail(PraiseDetail detail) {
        this.detail = detail;
    }

    //提示文案
    public String getTip() {
        return tip == null ? "" : tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    //操作教程
    public String getTutorial() {
        return tutorial == null ? "" : tutorial;
    }

    public void setTutorial(String tutorial) {
        this.tutorial = tutorial;
    }
}
