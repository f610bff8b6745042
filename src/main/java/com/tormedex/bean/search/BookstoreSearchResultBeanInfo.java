/*
 * Holds one parsed search response. parseJSON reads the "pub" object into a PublicResBean and the
 * "pri" object into the search type, refer type, result list, hot-key list and two
 * CellRechargeBean slots. The getters and is-methods then answer queries on those fields. Every
 * field stays null until parseJSON runs, so callers parse first. Success is judged only from the
 * status string of the pub part.
 */
package com.tormedex.bean.search;

import android.text.TextUtils;

import util.JsonListUtil;

import com.tormedex.bean.CellRechargeBean;
import com.tormedex.bean.PublicBean;
import com.tormedex.bean.PublicResBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索返回对象
 */
public class BookstoreSearchResultBeanInfo extends PublicBean<BookstoreSearchResultBeanInfo> {
    private static final long serialVersionUID = -6672501529379058379L;

    private PublicResBean publicBean;//公参

    private String refer_type; //请求类型

    private String search_result_type;//结果类型

    private List<SearchKeyAndHot> searchHotKeys;//搜索热词数组

    private List<SearchResultItem> searchResultItems;//搜索结果列表

    private CellRechargeBean mCellRechargeBean;//小额广告位

    private CellRechargeBean promptRechargeBean;//提示广告位

    public CellRechargeBean getCellRechargeBean() {
        return mCellRechargeBean;
    }

    public PublicResBean getPublicBean() {
        return publicBean;
    }

    public String getReferType() {
        return refer_type;
    }

    /**
     * Returns the slot parsed from the pri "prompt" key, not the one from "cellRecharge".
     */
    public CellRechargeBean getSearchCellRechargeBean() {
        return promptRechargeBean;
    }

    public List<SearchKeyAndHot> getSearchHotKeys() {
        return searchHotKeys;
    }

    public List<SearchResultItem> getSearchResultItems() {
        return searchResultItems;
    }

    public String getSearchResultType() {
        return search_result_type;
    }

    /**
     * True only when a pub part was parsed and its status is exactly "0". A missing pub, an empty
     * status or any other code such as "1" gives false.
     */
    public boolean isAccessSuccess() {
        if (getPublicBean() != null && !TextUtils.isEmpty(getPublicBean().getStatus())
                && "0".equals(getPublicBean().getStatus())) {
            return true;
        }
        return false;
    }

    public boolean isContainCell() {
        return mCellRechargeBean != null;
    }

    public boolean isContainSearchCell() {
        return promptRechargeBean != null;
    }

    /**
     * True only for a non-null list with at least one item, so a null list and an empty list both
     * count as no results.
     */
    public boolean isContainSearchResult() {
        if (searchResultItems != null && searchResultItems.size() > 0) {
            return true;
        }

        return false;
    }

    @Override
    public BookstoreSearchResultBeanInfo parseJSON(JSONObject json) {
        // A null input returns null rather than this, so callers must check the return value
        // before using it.
        if (json == null) {
            return null;
        }

        JSONObject pub = json.optJSONObject("pub");
        if (pub != null) {
            publicBean = new PublicResBean();
            publicBean.parseJSON(pub);
        }

        // When pri is missing, the fields read from it keep their previous values. When pri is
        // present but a key is absent, optString gives an empty string.
        JSONObject pri = json.optJSONObject("pri");
        if (pri != null) {

            search_result_type = pri.optString("search_type");
            refer_type = pri.optString("refer_type");

            JSONArray books = pri.optJSONArray("search_list");
            searchResultItems = JsonListUtil.parseSearchResultList(books);

            JSONArray hotArrays = pri.optJSONArray("hot_keys");
            searchHotKeys = JsonListUtil.parseSearchKeyList(hotArrays);

            // Each slot gets a fresh CellRechargeBean, and the value parse returns is stored as
            // is; isContainCell and isContainSearchCell only test that value for null.
            mCellRechargeBean = new CellRechargeBean().parse(pri.optJSONObject("cellRecharge"));

            promptRechargeBean = new CellRechargeBean().parse(pri.optJSONObject("prompt"));
        }

        return this;
    }

}
