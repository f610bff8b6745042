package com.iss.bean;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A bean that moves between JSON, a database row (cursorToBean, beanToValues) and back; T is the
 * bean's own type so calls can be chained.
 */
public abstract class BaseBean<T> implements Serializable {

    /**
     * The result is typed T so that a call can be chained on the same bean.
     */
    public abstract T parseJSON(JSONObject jsonObject);

    public abstract JSONObject toJSON();

    /**
     * IssDBFactory calls this on a fresh bean for each row it reads.
     */
    public abstract T cursorToBean(Cursor cursor);

    /**
     * A null or empty result makes IssDBFactory.update change nothing and return 0.
     */
    public abstract ContentValues beanToValues();

    /** Puts a text value; a null value is left out so the column keeps what it holds. */
    protected void putContentValue(ContentValues values, String key, String value) {
        if (value != null) {
            values.put(key, value);
        }
    }

    protected void putContentValue(ContentValues values, String key, int value) {
        values.put(key, value);
    }

    protected void putContentValue(ContentValues values, String key, long value) {
        values.put(key, value);
    }

    /** Puts a number unless it equals noValue, the mark of a value that was never set. */
    protected void putContentValue(ContentValues values, String key, long value, long noValue) {
        // With noValue -1, an unset -1 is left out while 0 is still written.
        if (value != noValue) {
            values.put(key, value);
        }
    }
}
