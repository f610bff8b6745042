/*
 * Parses a category-page response into three lookups keyed by first-level category: second-level
 * item lists, topic lists and rank lists. The getter methods serve these lookups. parseJSON must
 * run first; until then, or when "pri.category_list" is absent or empty, the lookup getters return
 * null and the name and rank getters return lists with no parsed entries. Keys match by category
 * name through CategoryIndexBean.equals and hashCode, so a caller may look up with any bean
 * carrying the same name. Each nested bean reports a view type through getBeanType, and those
 * values line up with the VIEW_MODE constants.
 */
package com.tormedex.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.melroro.R;
import com.iss.bean.BaseBean;

import app.image.AppGlobals;
import app.model2.TypedBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainTypeBean extends BaseBean<MainTypeBean> {
    private static final long serialVersionUID = -3075676072491376382L;
    /**
     * 分类title
     */
    public static final int VIEW_MODE_TITLE = 0;
    /**
     * 分类专题样式
     */
    public static final int VIEW_MODE_TOPIC = 1;
    /**
     * 分类内容样式
     */
    public static final int VIEW_MODE_SORT = 2;

    /**
     * 分类榜单左title
     */
    public static final int VIEW_MODE_RANK = 3;

    /**
     * 分类榜单右 第一个
     */
    public static final int VIEW_MODE_FIRST = 4;

    /**
     * 分类榜单右 第一个
     */
    public static final int VIEW_MODE_RANK_BOOK = 5;

    /**
     * 黑色样式title
     */
    public static final int VIEW_MODE_NATIVE_TITLE = 6;
    /**
     * Type tags returned by getType of MainTypeSortMark (first), MainTypeCategoryMark (second) and
     * MainTypeStatusMark (three).
     */
    public static final String TYPE_FIRST = "first";
    public static final String TYPE_SECOND = "second";
    public static final String TYPE_THREE = "three";
    /**
     * Set only when the response has a "pub" object; otherwise it keeps whatever value it had
     * before.
     */
    public PublicResBean publicBean;
    /**
     * The raw response object from the last parseJSON call with non-null input.
     */
    public JSONObject jsonObj;

    //泛型为书店一级目录
    private LinkedHashMap<CategoryIndexBean, ArrayList<CategoryDetailItemBean>> beanMap;
    /**
     * Like beanMap above, this is rebuilt in parseJSON only when category_list is non-empty. It
     * gets an entry only for a category with a non-empty name, at least one detail item and at
     * least one topic.
     */
    private LinkedHashMap<CategoryIndexBean, ArrayList<CategoryTopicBean>> topicbeanmap;

    /**
     * Rank lists per category, filled under the same conditions; getRankListByCategoryName puts a
     * header entry before these.
     */
    private LinkedHashMap<CategoryIndexBean, ArrayList<RankTypeBean>> rankbeanMap;

    /**
     * getCategoryDetailByCategoryName
     *
     * @param categoryIndexBean 传入一级目录
     * @return 再返回二级目录条目列表
     */
    public ArrayList<CategoryDetailItemBean> getCategoryDetailByCategoryName(CategoryIndexBean categoryIndexBean) {

        // Returns null both when nothing was parsed and when the category has no detail list.
        // Lookup works by name alone because CategoryIndexBean equality ignores categoryId.
        if (null != beanMap && beanMap.size() > 0) {

            return beanMap.get(categoryIndexBean);

        }

        return null;
    }

    /**
     * getCategoryNameList
     *
     * @return 获取一级目录列表
     */
    public ArrayList<CategoryIndexBean> getCategoryNameList() {
        // A fresh list on each call, never null. Its order is the insertion order of beanMap,
        // which is the order categories appear in category_list, with categories of the same name
        // kept at the first one's position.
        ArrayList<CategoryIndexBean> namelist = new ArrayList<>();
        if (null != beanMap && beanMap.size() > 0) {

            for (Map.Entry<CategoryIndexBean, ArrayList<CategoryDetailItemBean>> entry : beanMap.entrySet()) {
                CategoryIndexBean categoryIndexBean = entry.getKey();
                if (null != categoryIndexBean && !TextUtils.isEmpty(categoryIndexBean.categoryName)) {
                    namelist.add(categoryIndexBean);
                }
            }
        }
        return namelist;
    }

    /**
     * getCategoryTopicList
     *
     * @param categoryIndexBean 传入一级目录
     * @return 再返回专题列表
     */
    public ArrayList<CategoryTopicBean> getCategoryTopicList(CategoryIndexBean categoryIndexBean) {
        // Null when nothing was parsed or when the category had no usable topic_detail entries.
        if (null != topicbeanmap && topicbeanmap.size() > 0) {
            return topicbeanmap.get(categoryIndexBean);
        }
        return null;
    }

    /**
     * 获取排行榜渠道选择
     *
     * @param bean 传入一级目录
     * @return 再返回具体排行榜
     */
    public ArrayList<RankTypeBean> getRankListByCategoryName(CategoryIndexBean bean) {
        // Unlike the other getters, this never returns null. The result always starts with the
        // header from creatRankBean, followed by the category's ranks if any. Example: a category
        // with two parsed ranks yields three entries, the header (type VIEW_MODE_FIRST) then two
        // entries of type VIEW_MODE_RANK.
        ArrayList<RankTypeBean> secondRankBeans = new ArrayList<>();
        secondRankBeans.add(creatRankBean());
        if (null != rankbeanMap && rankbeanMap.size() > 0) {
            ArrayList<RankTypeBean> rankbeans = rankbeanMap.get(bean);
            if (null != rankbeans && rankbeans.size() > 0) {
                secondRankBeans.addAll(rankbeans);
            }

        }
        return secondRankBeans;
    }

    /**
     * 类似于title
     *
     * @return RankTypeBean
     */
    private RankTypeBean creatRankBean() {
        // Builds the leading header entry. Its name comes from R.string.str_fl through the
        // application context held by AppGlobals, both ids are "0", and its type is
        // VIEW_MODE_FIRST, so getBeanType returns 4 instead of the default 3 that parsed ranks
        // return.
        RankTypeBean rankbean = new RankTypeBean();
        rankbean.name = AppGlobals.getAppContext().getString(R.string.str_fl);
        rankbean.secondId = "0";
        rankbean.parentId = "0";
        rankbean.type = VIEW_MODE_FIRST;
        return rankbean;
    }

    @Override
    public MainTypeBean parseJSON(JSONObject jsobj) {
        // A null input returns null and leaves all earlier state untouched.
        if (jsobj == null) {
            return null;
        }
        jsonObj = jsobj;
        JSONObject jsonPub = jsobj.optJSONObject("pub");
        if (jsonPub != null) {
            publicBean = new PublicResBean();
            publicBean.parseJSON(jsonPub);
        }
        JSONObject jsonPri = jsobj.optJSONObject("pri");
        if (jsonPri != null) {
            JSONArray arrayindex = jsonPri.optJSONArray("category_list");
            // The three maps are replaced only here. With a missing or empty category_list, the
            // maps from an earlier parse (or null) stay in place.
            if (arrayindex != null && arrayindex.length() > 0) {
                beanMap = new LinkedHashMap<CategoryIndexBean, ArrayList<CategoryDetailItemBean>>();
                topicbeanmap = new LinkedHashMap<CategoryIndexBean, ArrayList<CategoryTopicBean>>();
                rankbeanMap = new LinkedHashMap<CategoryIndexBean, ArrayList<RankTypeBean>>();
                int length = arrayindex.length();
                for (int i = 0; i < length; i++) {
                    JSONObject indexjson = arrayindex.optJSONObject(i);
                    if (indexjson != null) {

                        //二级分类
                        JSONArray array = indexjson.optJSONArray("category_detail");

                        // A category is considered only when its category_detail array is
                        // non-empty. Its topic_detail and rank_list are read inside this branch,
                        // so a category with topics or ranks but no detail items is dropped from
                        // all three maps.
                        if (null != array && array.length() > 0) {

                            // The map key. Because equality is by name, a later category with the
                            // same name replaces the earlier value in each map where it has
                            // entries, while the earlier key, its categoryId and its position are
                            // kept. Example: ids "7" then "9", both named "A", leave key id "7"
                            // holding the second category's lists.
                            CategoryIndexBean sortMark = new CategoryIndexBean();
                            sortMark.categoryName = indexjson.optString("category_name");
                            sortMark.categoryId = indexjson.optString("category_id");
                            int olength = array.length();
                            ArrayList<CategoryDetailItemBean> beanarrlist = new ArrayList<CategoryDetailItemBean>();
                            for (int g = 0; g < olength; g++) {
                                JSONObject jsobjt = array.optJSONObject(g);
                                if (jsobjt != null) {
                                    CategoryDetailItemBean beanjsobj = new CategoryDetailItemBean();
                                    beanjsobj.imgUrl = jsobjt.optString("img_url");
                                    beanjsobj.title = jsobjt.optString("title");
                                    beanjsobj.cid = jsobjt.optString("cid");
                                    beanjsobj.mark_msg = jsobjt.optString("mark_msg");
                                    beanjsobj.mark_color = jsobjt.optString("mark_color");
                                    // optInt gives 0 when "count" is missing or can't be read as a
                                    // number.
                                    beanjsobj.count = jsobjt.optInt("count");
                                    beanjsobj.img_url_new = jsobjt.optString("img_url_new");
                                    beanjsobj.details = jsobjt.optString("des");
                                    beanarrlist.add(beanjsobj);
                                }

                            }

                            // If every element of category_detail is a non-object, the list stays
                            // empty and the category is left out of beanMap.
                            if (!TextUtils.isEmpty(sortMark.categoryName) && beanarrlist.size() > 0) {
                                beanMap.put(sortMark, beanarrlist);
                            }
                            //首页专题部分
                            JSONArray arraytopic = indexjson.optJSONArray("topic_detail");

                            if (null != arraytopic && arraytopic.length() > 0) {
                                ArrayList<CategoryTopicBean> beans = new ArrayList<CategoryTopicBean>();
                                for (int j = 0; j < arraytopic.length(); j++) {
                                    CategoryTopicBean bean = new CategoryTopicBean();
                                    JSONObject jsobjt = arraytopic.optJSONObject(j);
                                    if (null != jsobjt) {

                                        bean.type = jsobjt.optInt("type");
                                        bean.topicId = jsobjt.optString("topic_id");
                                        bean.imgUrl = jsobjt.optString("img_url");
                                        bean.actionId = jsobjt.optString("action_id");
                                        bean.actionTitle = jsobjt.optString("action_title");
                                        bean.actionUrl = jsobjt.optString("action_url");
                                        bean.imgUrlSmall = jsobjt.optString("img_url_small");
                                        bean.actionDes = jsobjt.optString("action_des");
                                        bean.mark_msg = jsobjt.optString("mark_msg");
                                        bean.mark_color = jsobjt.optString("mark_color");

                                        beans.add(bean);

                                    }

                                }
                                if (!TextUtils.isEmpty(sortMark.categoryName) && beans.size() > 0) {
                                    topicbeanmap.put(sortMark, beans);
                                }
                            }
                            //分类排行榜  榜单id 和  榜单名称
                            JSONArray arrayrank = indexjson.optJSONArray("rank_list");
                            // Parsed ranks keep RankTypeBean's default type VIEW_MODE_RANK,
                            // because type is never set here.
                            ArrayList<RankTypeBean> rankbeanarrlist = new ArrayList<RankTypeBean>();
                            if (null != arrayrank && arrayrank.length() > 0) {
                                for (int j = 0; j < arrayrank.length(); j++) {
                                    RankTypeBean rankbean = new RankTypeBean();
                                    JSONObject jsobjt = arrayrank.optJSONObject(j);
                                    if (jsobjt != null) {
                                        rankbean.parentId = jsobjt.optString("parent_id");
                                        rankbean.secondId = jsobjt.optString("second_id");
                                        rankbean.name = jsobjt.optString("name");
                                        rankbeanarrlist.add(rankbean);
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(sortMark.categoryName) && rankbeanarrlist.size() > 0) {
                                rankbeanMap.put(sortMark, rankbeanarrlist);
                            }
                        }

                    }
                }
            }
        }
        // Returns this even when "pri" is missing, so callers get a bean whose getters give null
        // or header-only results.
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public MainTypeBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

    /**
     * 一级目录
     */
    public static class CategoryIndexBean implements Serializable, TypedBean {

        private static final long serialVersionUID = -5697346167970319025L;


        public String categoryId;

        public String categoryName;


        /**
         * Two beans are equal when this one's name is non-empty and matches the other's; otherwise
         * equality falls back to identity. categoryId plays no part, so beans with different ids
         * but the same name count as one map key.
         */
        @Override
        public boolean equals(Object arg0) {
            if (arg0 instanceof CategoryIndexBean) {
                if (!TextUtils.isEmpty(categoryName) && TextUtils.equals(((CategoryIndexBean) arg0).categoryName, categoryName)) {
                    return true;
                }
            }
            return super.equals(arg0);

        }

        /**
         * Agrees with equals: a named bean hashes by its name and an unnamed one by identity.
         */
        @Override
        public int hashCode() {
            if (!TextUtils.isEmpty(categoryName)) {
                return categoryName.hashCode();
            }
            return super.hashCode();
        }

        /**
         * Returns 0, the value of VIEW_MODE_TITLE.
         */
        @Override
        public int getBeanType() {
            return 0;
        }
    }

    /**
     * 专题 图文
     */
    public static class CategoryTopicBean implements Serializable, TypedBean {
        private static final long serialVersionUID = -5422923956172707486L;

        /**
         * 1专题 2图文
         */
        public int type;
        /**
         * 专题id
         */
        public String topicId;
        /**
         * 背景图url
         */
        public String imgUrl;
        /**
         * 小图背景
         */
        public String imgUrlSmall;
        /**
         * 操作id
         */
        public String actionId;

        /**
         * 操作本地url
         */
        public String actionUrl;

        /**
         * 操作标题
         */
        public String actionTitle;

        /**
         * 操作描述
         */
        public String actionDes;

        public String mark_msg = "";  //标识信息，可选。  包含任意内容，多个标识的情况下用|分隔。如：现货/包邮
        public String mark_color = "";  //标识的颜色，可选。  格式为#000000

        /**
         * Returns 1, the value of VIEW_MODE_TOPIC.
         */
        @Override
        public int getBeanType() {
            return 1;
        }
    }

    /**
     * 二级分类 书籍信息
     */
    public static class CategoryDetailItemBean implements Serializable, TypedBean {
        private static final long serialVersionUID = -4162535485819736819L;

        /**
         * 图片链接
         */
        public String imgUrl = "";

        /**
         * 标题
         */
        public String title = "";

        /**
         * 简介
         */
        public String details = "";

        //数量
        public int count;

        //自己服务器返回对应的superTag
        public String cid = "";
        public String mark_msg = "";  //标识信息，可选。  包含任意内容，多个标识的情况下用|分隔。如：现货/包邮
        public String mark_color = "";  //标识的颜色，可选。  格式为#000000

        public String img_url_new = "";//新书圆角标

        /**
         * Returns 2, the value of VIEW_MODE_SORT.
         */
        @Override
        public int getBeanType() {
            return 2;
        }
    }

    /**
     * 返回具体二级分类
     */
    public static class RankTypeBean implements Serializable, TypedBean {
        private static final long serialVersionUID = 5533728214587688116L;

        /**
         * 二级分类名称
         */
        public String name;

        /**
         * 二级分类secondId
         */
        public String secondId;

        /**
         * 父类parent_id
         */
        public String parentId;

        /**
         * 排行榜title 类型
         */
        public int type = VIEW_MODE_RANK;

        /**
         * Reports the per-instance type: parsed ranks return VIEW_MODE_RANK (3) and the header
         * from creatRankBean returns VIEW_MODE_FIRST (4).
         */
        @Override
        public int getBeanType() {
            return type;
        }
    }

    /**
     * 黑色标题
     */
    public static class TypeTitleBean implements Serializable, TypedBean {
        private static final long serialVersionUID = 6041501858208164841L;

        public int type;

        public TypeTitleBean(int type) {
            this.type = type;
        }

        /**
         * Always returns VIEW_MODE_NATIVE_TITLE (6); the type stored by the constructor is not
         * read here.
         */
        @Override
        public int getBeanType() {
            return VIEW_MODE_NATIVE_TITLE;
        }
    }

}
