package com.tormedex.bean;

import com.tormedex.bean.shelf.ShelfPendant;

import org.json.JSONObject;

/**
 * The shelf's page data in one answer: book updates, notices, the shelf's activity and
 * operation, the recharge cell and the pendant.
 */
public class MakeUp231BeanInfo extends PublicBean<MakeUp231BeanInfo> {
    public ShelfBookUpdateBean shelfBookUpdateBean;
    public ShelfNotificationBean shelfNotificationBean;
    public BookShelfActivityBean bookShelfActivityBean;
    public BookShelfOperation mShelfOperation;
    public CellRechargeBean mCellRechargeBean;
    public ShelfPendant pendant;

    @Override
    public MakeUp231BeanInfo parseJSON(JSONObject json) {
        super.parseJSON(json);
        JSONObject pri = json == null ? null : json.optJSONObject("pri");
        // Without "pri" every part stays null.
        if (pri == null) {
            return this;
        }
        // Each part is parsed only when its key holds the expected type; otherwise it stays null.
        JSONObject update = pri.optJSONObject("shelfBookUpdate");
        if (update != null) {
            shelfBookUpdateBean = new ShelfBookUpdateBean().parseJSON(update);
        }
        // "shelfNotification" is an array, unlike the other parts, which are objects.
        if (pri.optJSONArray("shelfNotification") != null) {
            shelfNotificationBean = new ShelfNotificationBean().parseJSON(pri.optJSONArray("shelfNotification"));
        }
        JSONObject activity = pri.optJSONObject("shelfActivity");
        if (activity != null) {
            bookShelfActivityBean = new BookShelfActivityBean().parseJSON(activity);
        }
        JSONObject operation = pri.optJSONObject("shelfOperation");
        if (operation != null) {
            mShelfOperation = new BookShelfOperation().parseJSON(operation);
        }
        JSONObject cell = pri.optJSONObject("cellRecharge");
        if (cell != null) {
            // CellRechargeBean is read with parse, not parseJSON.
            mCellRechargeBean = new CellRechargeBean().parse(cell);
        }
        JSONObject pendantJson = pri.optJSONObject("pendant");
        if (pendantJson != null) {
            pendant = new ShelfPendant().parseJSON(pendantJson);
        }
        return this;
    }
}
