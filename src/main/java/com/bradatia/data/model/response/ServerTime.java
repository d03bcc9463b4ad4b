/*
 * Holds one timestamp string; getTimestamp returns an empty string in place of null.
 */
package com.bradatia.data.model.response;

public class ServerTime {

    private String timestamp;

    public String getTimestamp() {
        return timestamp == null ? "" : timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
