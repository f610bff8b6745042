/*
 * Parses a JSON object of selectable channels and maps each channel to and from a database row.
 * parseJSON reads the "pub" object into a PublicResBean and each object in the "pri" array into a
 * Channel. Only Channel fills ContentValues and reads cursors; the outer class's toJSON,
 * cursorToBean and beanToValues return null. Channel is an inner, non-static class, so each
 * instance is tied to an enclosing ChannelTypeResBeanInfo.
 */
package com.tormedex.database.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.tormedex.bean.PublicResBean;
import com.iss.bean.BaseBean;
import com.iss.db.IssDBFactory;
import com.iss.db.TableColumn;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 可选频道数据库bean
 */
public class ChannelTypeResBeanInfo extends BaseBean<ChannelTypeResBeanInfo> {

    private static final long serialVersionUID = 711049761370068982L;
    private PublicResBean publicBean;
    private List<Channel> channelList;

    /**
     * 数据解析
     *
     * @param jsonObject jsonObject
     * @return ChannelTypeResBeanInfo
     */
    @Override
    public ChannelTypeResBeanInfo parseJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        JSONObject pubObj = jsonObject.optJSONObject("pub");
        // Without a "pub" object publicBean is not assigned, so it stays null on a new bean or
        // keeps an earlier value if the bean is parsed twice.
        if (pubObj != null) {
            publicBean = new PublicResBean();
            publicBean.parseJSON(pubObj);
        }
        JSONArray channelTypeList = jsonObject.optJSONArray("pri");
        // A missing or empty "pri" array leaves channelList unassigned, so getChannelList can
        // return null rather than an empty list; elements that are not JSON objects are skipped.
        if (channelTypeList != null && channelTypeList.length() > 0) {
            channelList = new ArrayList<>();
            int len = channelTypeList.length();
            for (int i = 0; i < len; i++) {
                JSONObject channelTypeObj = channelTypeList.optJSONObject(i);
                if (channelTypeObj != null) {
                    Channel channelType = new Channel();
                    // Channel.parseJSON returns this, so each added entry is the Channel just
                    // built, kept in array order.
                    channelList.add(channelType.parseJSON(channelTypeObj));
                }
            }
        }
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public ChannelTypeResBeanInfo cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }


    public PublicResBean getPublicBean() {
        return publicBean;
    }

    /**
     * 单个频道
     */
    public class Channel extends BaseBean<Channel> {
        private static final long serialVersionUID = 5236346950865792588L;
        @TableColumn(type = TableColumn.Types.INTEGER)
        public String channelTypeNo;
        @TableColumn(type = TableColumn.Types.TEXT)
        public String channelImage;
        @TableColumn(type = TableColumn.Types.TEXT)
        public String channelTypeName;
        @TableColumn(type = TableColumn.Types.TEXT)
        public String styleId;
        @TableColumn(type = TableColumn.Types.TEXT)
        public String pageStyle;
        @TableColumn(type = TableColumn.Types.TEXT)
        public String status;
        @TableColumn(type = TableColumn.Types.TEXT)
        public String must;
        @TableColumn(type = TableColumn.Types.TEXT)
        public String defaul;
        /**
         * id is the channel key and is declared with a unique index, unlike the other columns.
         */
        @TableColumn(isIndex = true, isUnique = true, type = TableColumn.Types.TEXT)
        public String id;
        /**
         * _id has no TableColumn annotation; only cursorToBean fills it, from the "_ID" column,
         * and beanToValues never writes it.
         */
        private String _id;

        /**
         * Has no null check, so it needs a non-null object; the outer loop only passes non-null
         * elements. The "default" key goes into the field defaul because default is a reserved
         * word in Java. status is not read from JSON, so it stays null on a new Channel until
         * setStatus or cursorToBean sets it.
         */
        @Override
        public Channel parseJSON(JSONObject jsonObject) {
            channelTypeNo = jsonObject.optString("channelTypeNo");
            channelImage = jsonObject.optString("channelImage");
            channelTypeName = jsonObject.optString("channelTypeName");
            styleId = jsonObject.optString("styleId");
            pageStyle = jsonObject.optString("pageStyle");
            must = jsonObject.optString("must");
            defaul = jsonObject.optString("default");
            id = jsonObject.optString("id");
            return this;
        }

        @Override
        public JSONObject toJSON() {
            return null;
        }

        @Override
        public Channel cursorToBean(Cursor cursor) {
            // Reads each column by name, including the "_ID" row key. If a read throws
            // IllegalStateException, the fields read before it stay set, later ones keep their old
            // values, updateTable is asked to update the table with any error swallowed, and this
            // is returned anyway.
            try {
                _id = cursor.getString(cursor.getColumnIndex("_ID"));
                channelTypeNo = cursor.getString(cursor.getColumnIndex("channelTypeNo"));
                channelImage = cursor.getString(cursor.getColumnIndex("channelImage"));
                channelTypeName = cursor.getString(cursor.getColumnIndex("channelTypeName"));
                styleId = cursor.getString(cursor.getColumnIndex("styleId"));
                pageStyle = cursor.getString(cursor.getColumnIndex("pageStyle"));
                status = cursor.getString(cursor.getColumnIndex("status"));
                defaul = cursor.getString(cursor.getColumnIndex("defaul"));
                must = cursor.getString(cursor.getColumnIndex("must"));
                id = cursor.getString(cursor.getColumnIndex("id"));
            } catch (IllegalStateException e) {
                try {
                    IssDBFactory.getInstance()
                            .updateTable(getClass());
                } catch (Exception e1) {
                }
            }
            return this;
        }

        @Override
        public ContentValues beanToValues() {
            // Writes every mapped column except _id; defaul is stored under the column name
            // "defaul", matching cursorToBean, while the JSON key is "default".
            ContentValues values = new ContentValues();
            putContentValue(values, "channelTypeNo", channelTypeNo);
            putContentValue(values, "channelImage", channelImage);
            putContentValue(values, "channelTypeName", channelTypeName);
            putContentValue(values, "styleId", styleId);
            putContentValue(values, "pageStyle", pageStyle);
            putContentValue(values, "status", status);
            putContentValue(values, "must", must);
            putContentValue(values, "id", id);
            putContentValue(values, "defaul", defaul);
            return values;
        }

        public String get_id() {
            return _id;
        }

        public String getChannelTypeNo() {
            return channelTypeNo;
        }

        public String getChannelImage() {
            return channelImage;
        }

        public String getChannelTypeName() {
            return channelTypeName;
        }

        public String getStyleId() {
            return styleId;
        }

        public String getPageStyle() {
            return pageStyle;
        }

        public String getStatus() {
            return status;
        }

        public String getMust() {
            return must;
        }

        public String getDefaul() {
            return defaul;
        }

        public String getId() {
            return id;
        }

        public void setChannelTypeNo(String channelTypeNo) {
            this.channelTypeNo = channelTypeNo;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return "channelTypeNo:" + channelTypeNo + ",channelTypeName:" + channelTypeName + ",must:" + must + ",defaul:" + defaul + ",id:" + id;
        }

        /**
         * Two channels are equal when channelTypeName, must and defaul are all non-empty and
         * match; id, channelTypeNo and the other fields are ignored. If any of the three is empty
         * on this side, only the same instance is equal, so a channel whose must is "" never
         * equals a copy of itself.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ChannelTypeResBeanInfo.Channel)) {
                return false;
            }
            ChannelTypeResBeanInfo.Channel other = (ChannelTypeResBeanInfo.Channel)obj;
            return !(TextUtils.isEmpty(channelTypeName) || !channelTypeName.equals(other.channelTypeName) || TextUtils.isEmpty(must) || !must.equals(other.must) || TextUtils.isEmpty(defaul) || !defaul.equals(other.defaul));
        }
    }
}
