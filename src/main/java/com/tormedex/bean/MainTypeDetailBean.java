package com.tormedex.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class MainTypeDetailBean extends PublicBean<MainTypeDetailBean> {

    @Override
    public MainTypeDetailBean parseJSON(JSONObject json) {
        super.parseJSON(json);
        return this;
    }

    public static class BookInfo extends BaseBean<BookInfo> {
        @Override
        public BookInfo parseJSON(JSONObject json) {
            return this;
        }

        @Override
        public JSONObject toJSON() {
            return null;
        }

        @Override
        public BookInfo cursorToBean(Cursor cursor) {
            return this;
        }

        @Override
        public ContentValues beanToValues() {
            return null;
        }
    }

    public static class MainTypeDetailBookItem extends BaseBean<MainTypeDetailBookItem> {
        @Override
        public MainTypeDetailBookItem parseJSON(JSONObject json) {
            return this;
        }

        @Override
        public JSONObject toJSON() {
            return null;
        }

        @Override
        public MainTypeDetailBookItem cursorToBean(Cursor cursor) {
            return this;
        }

        @Override
        public ContentValues beanToValues() {
            return null;
        }
    }

    public static class TypeBookItem extends BaseBean<TypeBookItem> {
        @Override
        public TypeBookItem parseJSON(JSONObject json) {
            return this;
        }

        @Override
        public JSONObject toJSON() {
            return null;
        }

        @Override
        public TypeBookItem cursorToBean(Cursor cursor) {
            return this;
        }

        @Override
        public ContentValues beanToValues() {
            return null;
        }
    }
}
