/*
 * Holds one chat message: its direction, an int content type code, a content object, the send
 * time, an id and feedback fields, all set through the constructors or setters. Direction and
 * content type are plain int codes taken from the constants below. contentTypeToString and
 * contentTypeFromString convert content type codes to and from upper-case names. The two
 * conversions are inverses for codes 1 to 9, while ContentTypeNull has no name and any unknown
 * name maps back to it.
 */
package com.sytatia.botlib;

import java.util.Date;

public class Message {

    // 消息方向
    public static final int DirectionSend = 0;       // 从自己发出的消息
    public static final int DirectionRecv = 1;       // 从机器人收到的消息
    public static final int DirectionHuman = 2;      // 从客服收到的消息

    // 消息类型
    public static final int ContentTypeNull = 0;     // 空消息
    public static final int ContentTypeText = 1;     // 文本
    public static final int ContentTypeMenu = 2;     // 菜单
    public static final int ContentTypeImage = 3;    // 图片
    public static final int ContentTypeRichText = 4; // 富文本
    public static final int ContentTypeAudio = 5;    // 音频
    public static final int ContentTypeVideo = 6;    // 视频
    public static final int ContentTypeTip = 7;      // 提示
    public static final int ContentTypeWorkorder = 8;// 工单消息
    public static final int ContentTypeEvaluate = 9; // 机器人评价消息

    // 消息方向
    protected int direction;
    public int getDirection() {
        return direction;
    }
    /**
     * Stores any int with no range check, including values outside the three direction constants.
     */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    // 发送时间
    protected Date sendTime;
    public Date getSendTime() {
        return sendTime;
    }
    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    // 消息类型
    protected int contentType;
    public int getContentType() {
        return contentType;
    }
    /**
     * Accepts any int; for a code outside 1 to 9, contentTypeToString later returns null.
     */
    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    // 消息内容
    protected MessageContent content;
    public MessageContent getContent() {
        return content;
    }
    public void setContent(MessageContent content) {
        this.content = content;
    }

    // 消息id
    protected long id;

    // 反馈时的消息id
    protected String feedbackId;

    public String getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }

    // 反馈结果
    protected Boolean feedbackResult;

    /**
     * Boxed Boolean, so it can be null, and it stays null until setFeedbackResult is called.
     */
    public Boolean getFeedbackResult() {
        return feedbackResult;
    }

    public void setFeedbackResult(Boolean feedbackResult) {
        this.feedbackResult = feedbackResult;
    }

    /**
     * Stamps sendTime with the current time at construction, while id stays 0 and both feedback
     * fields stay null.
     */
    public Message(int direction, int contentType, MessageContent content) {
        this.direction = direction;
        this.contentType = contentType;
        this.content = content;
        sendTime = new Date();
    }

    /**
     * Uses the supplied id and sendTime instead of stamping the current time; the feedback fields
     * still start as null.
     */
    public Message(long id, Date sendTime, int direction, int contentType, MessageContent content) {
        this.id = id;
        this.sendTime = sendTime;
        this.direction = direction;
        this.contentType = contentType;
        this.content = content;
    }

    /**
     * Returns null, not an exception, for ContentTypeNull and for any code outside 1 to 9; for
     * example, 4 gives RICH_TEXT and 42 gives null.
     */
    public static String contentTypeToString(int contentType) {
        String result = null;
        switch (contentType) {
            case ContentTypeText:
                result = "TEXT";
                break;
            case ContentTypeMenu:
                result = "MENU";
                break;
            case ContentTypeImage:
                result = "IMAGE";
                break;
            case ContentTypeRichText:
                result = "RICH_TEXT";
                break;
            case ContentTypeAudio:
                result = "AUDIO";
                break;
            case ContentTypeVideo:
                result = "VIDEO";
                break;
            case ContentTypeTip:
                result = "TIP";
                break;
            case ContentTypeWorkorder:
                result = "WORKORDER";
                break;
            case ContentTypeEvaluate:
                result = "EVALUATE";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Returns a null input early because a switch on a null String throws NullPointerException.
     * Matching is exact and case-sensitive, so text gives ContentTypeNull (0) while TEXT gives 1.
     */
    public static int contentTypeFromString(String contentType) {
        int type = Message.ContentTypeNull;
        if (contentType == null) {
            return type;
        }
        switch (contentType) {
            case "TEXT":
                type = Message.ContentTypeText;
                break;
            case "MENU":
                type = Message.ContentTypeMenu;
                break;
            case "IMAGE":
                type = Message.ContentTypeImage;
                break;
            case "RICH_TEXT":
                type = Message.ContentTypeRichText;
                break;
            case "AUDIO":
                type = Message.ContentTypeAudio;
                break;
            case "VIDEO":
                type = Message.ContentTypeVideo;
                break;
            case "TIP":
                type = Message.ContentTypeTip;
                break;
            case "WORKORDER":
                type = Message.ContentTypeWorkorder;
                break;
            case "EVALUATE":
                type = Message.ContentTypeEvaluate;
                break;
            default:
                break;
        }
        return type;
    }

}
