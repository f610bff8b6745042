package com.tormedex.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A spending on a book: its id, what it was for, the sum and the time.
 */
public class ConsumeSecondBean implements Serializable {
    public String bookId;
    public String consumeId;
    public String name;
    public String consumeSum;
    public String time;

    public ConsumeSecondBean parseJSON(JSONObject json) {
        if (json == null) {
            // A null item leaves all fields null; a missing key gives an empty string instead.
            return this;
        }
        bookId = json.optString("bookId");
        consumeId = json.optString("consumeId");
        name = json.optString("name");
        // consumeSum and time stay as the server's text.
        consumeSum = json.optString("consumeSum");
        time = json.optString("time");
        return this;
    }
}
