package com.tormedex.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * A server answer: the "pub" block with the status, which subclasses read before their "pri"
 * block.
 */
public class PublicBean<T> extends BaseBean<T> {
    public PublicResBean publicBean;

    public PublicResBean getPublicBean() {
        return publicBean;
    }

    public boolean isSuccess() {
        return publicBean != null && publicBean.isSuccess();
    }

    /**
     * The cast holds only because each subclass passes itself as T, as in RankTopResBeanInfo
     * extends PublicBean<RankTopResBeanInfo>.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T parseJSON(JSONObject json) {
        // Without a "pub" block publicBean stays null and isSuccess is false.
        JSONObject pub = json == null ? null : json.optJSONObject("pub");
        if (pub != null) {
            publicBean = new PublicResBean().parseJSON(pub);
        }
        return (T) this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public T cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}
