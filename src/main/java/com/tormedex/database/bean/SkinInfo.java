/*
 * Describes one downloadable skin, read from JSON and stored in a local table. parseJSON fills the
 * text fields and derives skinId from skinUrl, while beanToValues and cursorToBean copy the seven
 * annotated columns. skinState and isChecked live in memory only. equals and hashCode both key on
 * skinId, and toJSON returns null.
 */
package com.tormedex.database.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;
import com.iss.db.IssDBFactory;
import com.iss.db.TableColumn;

import org.json.JSONObject;

public class SkinInfo extends BaseBean<SkinInfo> {
    private static final long serialVersionUID = 1L;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String skinId;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String skinName;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String skinUrl;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String skinSize;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String packageName;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String isFree;
    @TableColumn(type = TableColumn.Types.TEXT)
    public String skinImage;

    /**
     * Not a column and not touched by parseJSON or cursorToBean; within this class only
     * setSkinState assigns it.
     */
    public SKIN_STATE skinState;
    public enum SKIN_STATE {
        SKIN_NOT_DOWN, SKIN_NOT_USE, SKIN_CURRENT_USE
    }

    public SkinInfo() {
    }

    /**
     * In-memory flag, false on a new instance; it is never stored, parsed or read from a cursor.
     */
    public boolean isChecked = false;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }


    @Override
    public ContentValues beanToValues() {
        ContentValues values = new ContentValues();
        putContentValue(values, "skinId", skinId);
        putContentValue(values, "skinName", skinName);
        putContentValue(values, "skinUrl", skinUrl);
        putContentValue(values, "skinSize", skinSize);
        putContentValue(values, "packageName", packageName);
        putContentValue(values, "isFree", isFree);
        putContentValue(values, "skinImage", skinImage);
        return values;
    }

    public String getSkinId() {
        return skinId;
    }

    public void setSkinId(String skinId) {
        this.skinId = skinId;
    }

    public String getSkinName() {
        return skinName;
    }

    public void setSkinName(String skinName) {
        this.skinName = skinName;
    }

    public String getSkinUrl() {
        return skinUrl;
    }

    public void setSkinUrl(String skinUrl) {
        this.skinUrl = skinUrl;
    }

    public String getSkinSize() {
        return skinSize;
    }

    public void setSkinSize(String skinSize) {
        this.skinSize = skinSize;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public SKIN_STATE getSkinState() {
        return skinState;
    }

    public void setSkinState(SKIN_STATE skinState) {
        this.skinState = skinState;
    }

    public String getSkinImage() {
        return skinImage;
    }

    public void setSkinImage(String skinImage) {
        this.skinImage = skinImage;
    }

    @Override
    public boolean equals(Object o) {
        // Two skins with equal non-null skinIds are equal whatever their other fields; in every
        // other case BaseBean.equals decides.
        if (skinId != null && o != null && (o instanceof SkinInfo)) {
            SkinInfo skinInfo = (SkinInfo)o;
            if (skinInfo.getSkinId() != null && skinId.equals(skinInfo.getSkinId())) {
                return true;
            }
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Follows equals: skins with the same non-null skinId share a hash; otherwise the BaseBean
        // hash is used.
        return skinId != null ? skinId.hashCode() : super.hashCode();
    }

    @Override
    public SkinInfo cursorToBean(Cursor cursor) {
        // 防御性编程，防止崩溃
        try {
            // No "_ID" column is read; skinState and isChecked keep whatever values they had.
            skinId = cursor.getString(cursor.getColumnIndex("skinId"));
            skinName = cursor.getString(cursor.getColumnIndex("skinName"));
            skinUrl = cursor.getString(cursor.getColumnIndex("skinUrl"));
            skinSize = cursor.getString(cursor.getColumnIndex("skinSize"));
            packageName = cursor.getString(cursor.getColumnIndex("packageName"));
            isFree = cursor.getString(cursor.getColumnIndex("isFree"));
            skinImage = cursor.getString(cursor.getColumnIndex("skinImage"));
        } catch (IllegalStateException e) {
            // On IllegalStateException the fields read so far stay set, updateTable is asked to
            // update the table with errors swallowed, and this is still returned.
            try {
                IssDBFactory.getInstance().updateTable(getClass());
            } catch (Exception e1) {
            }
        }
        return this;
    }


    @Override
    public SkinInfo parseJSON(JSONObject json) {
        // A null input returns null, not this. skinId is never read from a JSON key; it comes only
        // from skinUrl below.
        if (json == null) {
            return null;
        }
        skinName = json.optString("skinName");
        skinUrl = json.optString("skinUrl");
        skinSize = json.optString("skinSize");
        packageName = json.optString("packageName");
        isFree = json.optString("isFree");
        skinImage = json.optString("skinImage");
        // Same value as skinUrl; an absent key gives an empty string rather than null, so the
        // index math below never works on null.
        String skinurlStr = json.optString("skinUrl");
        // skinId is the last path segment without its extension, so ".../12.zip" gives "12". A URL
        // with no "." or with the last "." before the last "/" gives the whole last segment.
        int idStart = skinurlStr.lastIndexOf("/") + 1;
        int idEnd = skinurlStr.lastIndexOf(".");
        // Example: "12.zip" has no "/", so idStart is 0 and idEnd is 2, giving "12"; a value with
        // neither "/" nor "." has idEnd -1, so the end falls back to the length and the whole
        // value is kept.
        skinId = skinurlStr.substring(idStart, idEnd >= idStart ? idEnd : skinurlStr.length());
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }
}
