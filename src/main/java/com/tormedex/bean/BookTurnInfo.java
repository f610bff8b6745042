/*
 * Parses a response whose "pri" object holds book info into a BookInfoResBean after the base
 * parse. The field stays null when "pri" is absent.
 */
package com.tormedex.bean;

import org.json.JSONObject;

/**
 * BookTurnInfo
 */

public class BookTurnInfo extends PublicBean {

    public BookInfoResBeanInfo.BookInfoResBean bookInfoResBean;


    @Override
    public BookTurnInfo parseJSON(JSONObject jsonObj) {
        super.parseJSON(jsonObj);

        JSONObject priObj = jsonObj.optJSONObject("pri");
        if (priObj != null) {
            bookInfoResBean = new BookInfoResBeanInfo().new BookInfoResBean().parseJSON(priObj);
        }
        return this;
    }
}
