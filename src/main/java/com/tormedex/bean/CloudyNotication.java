package com.tormedex.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A push message's content, read from the message's "payload" JSON: its action letter (the type),
 * the book or page it names (identity), title and text, and the fields that its receive and open
 * events report.
 */
public class CloudyNotication implements Serializable {
    private String type;
    private String identity;
    private String notiTitle;
    private String content;
    private String userType;
    private String messageId;
    private String pushTime;
    private String isSystemPush;
    private String actionParam;
    private boolean foreground;

    /**
     * json must not be null. Every key the payload lacks becomes an empty string, never null, so
     * the getters return "" for it. The type comes from the "action" key. isForeground is kept
     * only for toString.
     */
    public void parse(JSONObject json, boolean isForeground) {
        type = json.optString("action");
        identity = json.optString("identity");
        notiTitle = json.optString("notiTitle");
        content = json.optString("content");
        userType = json.optString("userType");
        messageId = json.optString("messageId");
        pushTime = json.optString("pushTime");
        isSystemPush = json.optString("isSystemPush");
        actionParam = json.optString("actionParam");
        foreground = isForeground;
    }

    public String getType() {
        return type;
    }

    public String getIdentity() {
        return identity;
    }

    public String getNotiTitle() {
        return notiTitle;
    }

    public String getContent() {
        return content;
    }

    public String getUserType() {
        return userType;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getIsSystemPush() {
        return isSystemPush;
    }

    public String getActionParam() {
        return actionParam;
    }

    @Override
    public String toString() {
        // Leaves out the text and the other fields that are reported.
        return "CloudyNotication{type=" + type + ", identity=" + identity + ", notiTitle=" + notiTitle
                + ", messageId=" + messageId + ", foreground=" + foreground + "}";
    }
}
