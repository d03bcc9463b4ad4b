/*
 * Carries the four strings of one push message (key, value, title and content), filled either all
 * at once by the four-argument constructor or one by one through setters after the empty
 * constructor. Nothing is checked, so every field may be null.
 */
package com.bradatia.data.model.entity;

public class JiGuangEntity {

    private String push_msg_key;
    private String push_msg_value;
    private String push_msg_title;
    private String push_msg_content;

    /**
     * Leaves all four fields null until the setters run.
     */
    public JiGuangEntity() {
    }

    public String getPush_msg_key() {
        return push_msg_key;
    }

    public void setPush_msg_key(String push_msg_key) {
        this.push_msg_key = push_msg_key;
    }

    public String getPush_msg_value() {
        return push_msg_value;
    }

    public void setPush_msg_value(String push_msg_value) {
        this.push_msg_value = push_msg_value;
    }

    public String getPush_msg_title() {
        return push_msg_title;
    }

    public void setPush_msg_title(String push_msg_title) {
        this.push_msg_title = push_msg_title;
    }

    public String getPush_msg_content() {
        return push_msg_content;
    }

    public void setPush_msg_content(String push_msg_content) {
        this.push_msg_content = push_msg_content;
    }

    /**
     * Takes key, value, title and content in that order; all are Strings, so swapping two
     * arguments still compiles.
     */
    public JiGuangEntity(String push_msg_key, String push_msg_value, String push_msg_title, String push_msg_content) {

        this.push_msg_key = push_msg_key;
        this.push_msg_value = push_msg_value;
        this.push_msg_title = push_msg_title;
        this.push_msg_content = push_msg_content;
    }
}
