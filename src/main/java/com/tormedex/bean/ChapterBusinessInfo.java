/*
 * Parses an end-of-chapter response: after the base parse and a passing isSuccess() check, "pri"
 * supplies a recommended book, a video-ad bean, a page-center show flag and index, a banner-ad
 * config, an optional recharge-pricing bean and a list of page-center books. Nothing is filled
 * when the check fails or "pri" is absent.
 */
package com.tormedex.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 章末推荐bean
 *
 */
public class ChapterBusinessInfo extends PublicBean<ChapterBusinessInfo> {

    public BookSimpleBean book;

    public int pageCenterShow;
    public int pageCenterIndex;

    public ArrayList<BookSimpleBean> pageCenterBooks;
    public ChapterBusinessVideo video;
    public BannerAdConf bannerAdConf;

    public CellRechargeBean mCellRechargeBean;
    public HitVo hitVo;

    @Override
    public ChapterBusinessInfo parseJSON(JSONObject json_obj) {
        super.parseJSON(json_obj);
        if (isSuccess()) {
            JSONObject data = json_obj.optJSONObject("pri");
            if (data != null) {
                JSONObject book_json = data.optJSONObject("book_info");
                book = new BookSimpleBean().parseJSON(book_json);

                JSONObject videoJson = data.optJSONObject("video_ad");
                // optInt yields 0 for a missing or non-numeric key, so absent page_center_show and
                // page_center_index both read as 0.
                pageCenterShow = data.optInt("page_center_show");
                pageCenterIndex = data.optInt("page_center_index");
                video = new ChapterBusinessVideo().parseJSON(videoJson);


                JSONArray page_center_rcb_array = data.optJSONArray("page_center_rcb");
                JSONObject cellRechargeJSONObject = data.optJSONObject("cellRecharge");

                JSONObject bannerAdJSONObject = data.optJSONObject("bannerAdConf");
                // Unlike the recharge bean, bannerAdConf is created whenever "pri" exists, even if
                // its own JSON object is missing.
                bannerAdConf = new BannerAdConf();
                bannerAdConf.parseJson(bannerAdJSONObject);
                if (cellRechargeJSONObject != null) {
                    mCellRechargeBean = new CellRechargeBean().parse(cellRechargeJSONObject);
                }
                // pageCenterBooks stays null for a missing or empty array, so callers must check
                // for null, not just emptiness; every element, even a non-object, is passed to
                // BookSimpleBean.parseJSON and the result is added.
                if (page_center_rcb_array != null && page_center_rcb_array.length() > 0) {
                    pageCenterBooks = new ArrayList<>();
                    for (int i = 0; i < page_center_rcb_array.length(); i++) {
                        JSONObject book_tem = page_center_rcb_array.optJSONObject(i);
                        pageCenterBooks.add(new BookSimpleBean().parseJSON(book_tem));
                    }
                }
            }
        }


        return this;


    }

}
