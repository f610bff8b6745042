/*
 * Maps one book's detail JSON onto public fields and answers type questions about the book from
 * them. parseJSON reads every key straight from the object it is given, mapping snake_case keys
 * such as "recommend_des" or "is_vip_book" onto camelCase fields. It fills defaults for missing
 * keys and falls back on other keys for tags and the book id. The is... helpers then look only at
 * resFormat, bookType, marketStatus and is_update_end. BookShelfActivityBean also parses each
 * activity entry with this class and sorts the entries by marketingIndex.
 */
package com.tormedex.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BookDetailInfoResBean
 */
public class BookDetailInfoResBean extends PublicBean {
    private static final long serialVersionUID = 4584968733751887881L;
    /**
     * Defaults to true and is not touched by parseJSON, so it keeps whatever value a caller sets.
     */
    public boolean isRcbAddShelf = true;

    public String new_chapter_time;//最新章节时间
    /**
     * 书籍id
     */
    public String bookId;
    /**
     * 书籍名称
     */
    public String bookName;
    /**
     * 书籍介绍
     */
    public String introduction;
    /**
     * 推荐语
     */
    public String recommendDes;
    /**
     * 作者
     */
    public String author;
    /**
     * 封面图
     */
    public String coverWap;
    /**
     * 启动页/分享图片封面
     */
    public String launcherCover;
    public String source;
    /**
     * 书籍完本状态 0:未完结，1：完结
     */
    public String status;
    /**
     * 原价
     */
    public String price;
    /**
     * 总章节数
     */
    public String totalChapterNum;
    /**
     * 获赞
     */
    public String praiseNum;
    /**
     * 单位
     */
    public String unit;
    /**
     * 推荐价格
     */
    public String recommendPrice;
    /**
     * 分数
     */
    public String fraction;
    /**
     * 点击量
     */
    public String clickNum;
    /**
     * 活动书籍id
     */
    public String marketId;
    /**
     * 活动对应的书籍状态  //3免费 1付费   4连载
     */
    public int marketStatus;
    /**
     * 书籍状态显示
     */
    public String statusShow;
    /**
     * 总字数
     */
    public String totalWordSize;
    /**
     * 书籍类别
     */
    public String sourceFrom;
    /**
     * 价格单位 币/元
     */
    public String priceUnit;
    /**
     * 支付说明
     */
    public String payTips;
    /**
     * Read from the key "amout", separately from amount, which is read from "amount"; each is an
     * empty string when its key is absent.
     */
    public String amout;
    /**
     * 实际
     */
    public String amount;
    /**
     * 版权
     */
    public String bookCopyright;
    /**
     * 免责声明
     */
    public String bookDisclaimer;
    /**
     * 书籍评分
     */
    public String score;
    /**
     * 书籍评论
     */
    public String bookCommentNum;
    /**
     * vip开通说明
     */
    public String vipTips;
    /**
     * vip书是否可点击，0 可点击 1 不可
     */
    public Integer vipClickable;
    /**
     * 是不是vip书
     */
    public Integer isVipBook;
    /**
     * 登录用户是不是vip
     */
    public Integer isVip;
    /**
     * 是不是超级vip
     */
    public Integer isSuperVip;

    /**
     *  tag_list
     */
    public List<String> tag_list;
    /**
     *  isPraise，0 ：未点赞
     */
    public Integer isPraise;
    /**
     *  cartoon_author
     */
    public String cartoonAuthorName;
    /**
     *  resFormat
     */
    public Integer resFormat = 2;
    /**
     *  哪一种格式
     */
    public Integer direction;
    /**
     * 设置是否完本 0 否 未连载完结.非0 完本
     */
    public int is_update_end;

    /**
     * 1 代表精彩片段活动类型
     * 2 能量配置的运营活动类型
     */
    public int marketingType;
    public String marketJumpUrl;
    public String marketChannelId;
    public String marketTabId;
    public String marketTypeId;
    public String actModifyTime;
    /**
     * Sort key for shelf activities in BookShelfActivityBean; reads as 0 when "marketingIndex" is
     * absent.
     */
    public int marketingIndex;

    public int bookType;

    /**
     * True only for resFormat 4. Since parseJSON defaults resFormat to 2, a book without
     * "res_format" matches neither this nor isComic (3).
     */
    public boolean isSingBook() {
        return resFormat == 4;
    }

    /**
     * Goes through marketStatus, which parseJSON defaults to 1 when "marketStatus" is missing, so
     * an absent key means not free.
     */
    public boolean isFree() {
        return getMarketStatus() == 3;
    }

    public boolean isComic() {
        return resFormat == 3;
    }

    /**
     * bookType reads as 0 when "bookType" is absent, so such books never match here.
     */
    public boolean isPlayLet() {
        return bookType == 4;
    }

    /**
     * Any non-zero is_update_end counts as finished, e.g. 1 or 2; a missing key reads as 0 and
     * counts as not finished.
     */
    public boolean isChapterUpdateEnd() {
        return is_update_end != 0;
    }

    /**
     * Reads fields from the given object itself and does not call super.parseJSON, unlike the
     * PublicBean subclasses that unwrap a "pri" block. Returns null for null input and this
     * otherwise. Missing string keys become empty strings and missing ints become 0 unless a
     * default is passed.
     */
    @Override
    public BookDetailInfoResBean parseJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        new_chapter_time = json.optString("new_chapter_time");
        bookId = json.optString("bookId");
        bookName = json.optString("bookName");

        introduction = json.optString("introduction");
        recommendDes = json.optString("recommend_des");
        launcherCover = json.optString("launcher_cover");
        author = json.optString("author");
        coverWap = json.optString("coverWap");
        status = json.optString("status");
        price = json.optString("price");
        totalChapterNum = json.optString("totalChapterNum");
        source = json.optString("source");
        is_update_end = json.optInt("is_update_end");
        praiseNum = json.optString("praiseNum");
        unit = json.optString("unit");
        recommendPrice = json.optString("recommendPrice");
        fraction = json.optString("fraction");
        clickNum = json.optString("clickNum");
        marketId = json.optString("marketId");
        // Defaults to 1 rather than 0 so that a book without "marketStatus" is not treated as free
        // by isFree.
        marketStatus = json.optInt("marketStatus", 1);
        statusShow = json.optString("statusShow");
        totalWordSize = json.optString("totalWordSize");
        sourceFrom = json.optString("sourceFrom");
        priceUnit = json.optString("priceUnit");
        payTips = json.optString("payTips");
        amout = json.optString("amout");
        amount = json.optString("amount");
        bookCopyright = json.optString("book_copyright");
        bookDisclaimer = json.optString("book_disclaimer");
        score = json.optString("score");
        bookCommentNum = json.optString("book_comment_num");
        vipTips = json.optString("vip_tips");
        // The boxed Integer fields receive autoboxed ints from optInt, so after parsing they are
        // never null, even when their keys are missing.
        vipClickable = json.optInt("vip_clickable", 0);
        isVipBook = json.optInt("is_vip_book");
        isVip = json.optInt("is_vip");
        isSuperVip = json.optInt("is_svip");
        // Tags come from "tag_list", falling back to "book_mark" when that key is missing or holds
        // an empty array.
        JSONArray taglistObj = json.optJSONArray("tag_list");
        if (taglistObj == null || taglistObj.length() <= 0) {
            taglistObj = json.optJSONArray("book_mark");
        }

        // tag_list is created only when one of the arrays has elements, so otherwise it stays null
        // rather than empty. Elements that are not JSON strings are skipped: ["a", 5, "b"] yields
        // [a, b].
        if (taglistObj != null && taglistObj.length() > 0) {
            tag_list = new ArrayList<>();
            for (int i = 0; i < taglistObj.length(); i++) {
                try {
                    Object o = taglistObj.get(i);
                    if (o != null && o instanceof String) {
                        String str = (String) o;
                        tag_list.add(str);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        isPraise = json.optInt("is_praise");
        // Same defaults as the field initialisers: res_format 2 and direction 3 when the key is
        // absent.
        resFormat = json.optInt("res_format", 2);
        direction = json.optInt("direction", 3);
        cartoonAuthorName = json.optString("cartoon_author");

        marketingType = json.optInt("marketingType");
        marketJumpUrl = json.optString("marketJumpUrl");
        marketChannelId = json.optString("marketChannelId");
        marketTabId = json.optString("marketTabId");
        marketTypeId = json.optString("marketTypeId");
        actModifyTime = json.optString("actModifyTime");
        marketingIndex = json.optInt("marketingIndex");

        bookType = json.optInt("bookType");

        // A book with no "bookId" takes marketTypeId as its id when that is present. If both are
        // empty, bookId stays an empty string.
        if (TextUtils.isEmpty(bookId)) {
            if (!TextUtils.isEmpty(marketTypeId)) {
                bookId = marketTypeId;
            }
        }
        return this;
    }

    public String getRecommendPrice() {
        return recommendPrice;
    }

    public String getUnit() {
        return unit;
    }

    public String getFraction() {
        return fraction;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getCoverWap() {
        return coverWap;
    }

    public int getMarketStatus() {
        return marketStatus;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getAmout() {
        return amout;
    }

    public String getLauncherCover() {
        return launcherCover;
    }

    public String getPayTips() {
        return payTips;
    }

    public String getStatusShow() {
        return statusShow;
    }


    public String getMarketId() {
        return marketId;
    }

    public String getAuthor() {
        return author;
    }

    public String getClickNum() {
        return clickNum;
    }

    public String getSource() {
        return source;
    }

    public String getTotalChapterNum() {
        return totalChapterNum;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookId() {
        return bookId;
    }


    public String getTotalWordSize() {
        return totalWordSize;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    /**
     * Builds a debug string of the parsed fields; bookType is the only instance field left out.
     */
    @Override
    public String toString() {
        return "BookDetailInfoResBean{" +
                "isRcbAddShelf=" + isRcbAddShelf +
                ", bookId='" + bookId + '\'' +
                ", bookName='" + bookName + '\'' +
                ", introduction='" + introduction + '\'' +
                ", author='" + author + '\'' +
                ", coverWap='" + coverWap + '\'' +
                ", source='" + source + '\'' +
                ", status='" + status + '\'' +
                ", price='" + price + '\'' +
                ", totalChapterNum='" + totalChapterNum + '\'' +
                ", praiseNum='" + praiseNum + '\'' +
                ", unit='" + unit + '\'' +
                ", recommendPrice='" + recommendPrice + '\'' +
                ", fraction='" + fraction + '\'' +
                ", clickNum='" + clickNum + '\'' +
                ", marketId='" + marketId + '\'' +
                ", marketStatus=" + marketStatus +
                ", statusShow='" + statusShow + '\'' +
                ", totalWordSize='" + totalWordSize + '\'' +
                ", sourceFrom='" + sourceFrom + '\'' +
                ", priceUnit='" + priceUnit + '\'' +
                ", payTips='" + payTips + '\'' +
                ", amout='" + amout + '\'' +
                ", amount='" + amount + '\'' +
                ", bookCopyright='" + bookCopyright + '\'' +
                ", bookDisclaimer='" + bookDisclaimer + '\'' +
                ", score='" + score + '\'' +
                ", bookCommentNum='" + bookCommentNum + '\'' +
                ", vipTips='" + vipTips + '\'' +
                ", vipClickable=" + vipClickable +
                ", isVipBook=" + isVipBook +
                ", isVip=" + isVip +
                ", isSuperVip=" + isSuperVip +
                ", tag_list=" + tag_list +
                ", isPraise=" + isPraise +
                ", cartoonAuthorName='" + cartoonAuthorName + '\'' +
                ", resFormat=" + resFormat +
                ", direction=" + direction +
                ", is_update_end=" + is_update_end +
                ", recommendDes='" + recommendDes + '\'' +
                ", marketingType=" + marketingType +
                ", marketJumpUrl='" + marketJumpUrl + '\'' +
                ", marketChannelId='" + marketChannelId + '\'' +
                ", marketTabId='" + marketTabId + '\'' +
                ", marketTypeId='" + marketTypeId + '\'' +
                ", actModifyTime='" + actModifyTime + '\'' +
                ", marketingIndex=" + marketingIndex +
                ", launcherCover='" + launcherCover + '\'' +
                ", new_chapter_time='" + new_chapter_time + '\'' +
                '}';
    }

    /**
     * Returns the list itself, or null when parseJSON found no tags.
     */
    public List<String> getTagList() {
        return tag_list;
    }
}
