package com.tormedex.netbean;

import com.tormedex.bean.PublicBean;

import org.json.JSONObject;

/**
 * An answer whose status ("pub") alone is read.
 */
public class NetbeanParsePublic extends PublicBean<NetbeanParsePublic> {

    @Override
    public NetbeanParsePublic parseJSON(JSONObject json) {
        // Only the fields PublicBean reads are filled; nothing else is parsed here.
        super.parseJSON(json);
        return this;
    }
}
