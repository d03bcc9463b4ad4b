/*
 * Plain pair of public id and message strings set by the constructor, plus two String constants.
 */
package com.briretra.screenrecordlib.data.entity;

public class UmMessageEntity {

    public static final String AUDIO_TYPE = "init";
    public static final String AUDIO_ID = "audio_id";

    public String id;
    public String message;

    public UmMessageEntity(String id, String message) {
        this.id = id;
        this.message = message;
    }
}
