/*
 * Parses a recommendation reply into a display type, an end flag, recommended books with their
 * cover URLs, and optional task entries. After the parent handles the common part, the "pri"
 * payload is read only on success. Books and tasks are parsed by the nested ReCommandBookBean and
 * ReTaskInfo classes. isValid() checks that a display type arrived and at least one book was
 * parsed.
 */
package com.tormedex.bean;

import android.text.TextUtils;

import app.util.ListUtils;

import app.util2.JsonUtils2;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推荐列表
 */
public class ReCommandCommonBean extends PublicBean {

    /**
     * -1 marks that no display type was read; parseJSON also falls back to -1 when "show_type" is
     * absent.
     */
    public int showType = -1;
    public int is_end;
    public ArrayList<ReCommandBookBean> recommandBookBeans;
    //任务列表
    public ArrayList<ReTaskInfo> reTaskInfos;
    //封面列表
    public ArrayList<String> coverUrls;

    /**
     * 数据是否有效
     *
     * @return true/false
     */
    public boolean isValid() {
        // For example, a reply with show_type 2 but an empty "books" array leaves
        // recommandBookBeans null, so this returns false.
        if (showType != -1 && !ListUtils.isEmpty(recommandBookBeans)) {
            return true;
        }
        return false;
    }

    @Override
    public ReCommandCommonBean parseJSON(JSONObject jsonObject) {
        super.parseJSON(jsonObject);
        if (isSuccess()) {
            JSONObject obj = jsonObject.optJSONObject("pri");
            if (obj != null) {
                showType = obj.optInt("show_type", -1);
                // is_end becomes -1 when the key is missing, while its field default is 0, so -1
                // only appears after a successful parse.
                is_end = obj.optInt("is_end", -1);
                JSONArray books = obj.optJSONArray("books");
                JSONArray tasks = obj.optJSONArray("tasks");
                // Both lists stay null when "books" is absent or empty; they are created together,
                // so coverUrls is null exactly when recommandBookBeans is.
                if (books != null && books.length() > 0) {
                    recommandBookBeans = new ArrayList<ReCommandBookBean>();
                    coverUrls = new ArrayList<String>();
                    for (int i = 0; i < books.length(); i++) {
                        JSONObject jsonObject1 = books.optJSONObject(i);
                        // Non-object entries are skipped in both lists, keeping coverUrls
                        // index-aligned with recommandBookBeans: cover i belongs to book i.
                        if (jsonObject1 != null) {
                            ReCommandBookBean reCommandBookBean = new ReCommandBookBean().parseJson(jsonObject1);
                            coverUrls.add("" + reCommandBookBean.coverUrl);
                            recommandBookBeans.add(reCommandBookBean);
                        }
                    }
                }
                // reTaskInfos stays null when "tasks" is missing or empty; unlike books, no second
                // list is built.
                if (tasks != null && tasks.length() > 0) {
                    reTaskInfos = new ArrayList<ReTaskInfo>();
                    for (int i = 0; i < tasks.length(); i++) {
                        JSONObject jsonObject1 = tasks.optJSONObject(i);
                        if (jsonObject1 != null) {
                            ReTaskInfo reTaskInfo = new ReTaskInfo().parseJson(jsonObject1);
                            reTaskInfos.add(reTaskInfo);
                        }
                    }
                }
            }
        }
        return this;
    }


    /**
     * 任务列表数据
     */
    public static class ReTaskInfo implements Serializable {
        //任务id
        public int task_id;
        //任务类型
        public int task_type;
        //任务地址
        public String task_url;
        //奖励
        public int taskAward;
        //成长值
        public int taskGrowth;

        public ReTaskInfo parseJson(JSONObject jsonObject) {
            if (jsonObject != null) {
                // Each numeric field falls back to -1 when its key is absent, so -1 means not
                // sent; task_url becomes an empty string.
                task_id = jsonObject.optInt("task_id", -1);
                task_type = jsonObject.optInt("task_type", -1);
                task_url = jsonObject.optString("task_url");
                taskAward = jsonObject.optInt("task_award", -1);
                taskGrowth = jsonObject.optInt("task_growth", -1);
            }
            return this;
        }
    }


    /**
     * 推荐书籍列表
     */
    public static class ReCommandBookBean implements Serializable {

        public String bookId;
        public String bookName;
        public String coverUrl;
        public String authorName;
        public String recomTips;
        //推荐理由
        public String recomTitle;
        //推荐理由内容
        public String recomContent;
        //章节id
        public String chapterId;
        //内容CDN地址
        private String cdnUrl;
        //评论列表
        public ArrayList<String> commentList;
        //标签列表
        public ArrayList<String> tagList;
        //备用链接
        private ArrayList<String> cdn_bakurl;

        /**
         * Builds a new list on each call with the main CDN URL first, then the backup URLs in
         * their JSON order. It is empty when neither is set, and the two private fields are only
         * assigned in parseJson.
         */
        public ArrayList<String> getContentCdnUrls() {
            ArrayList<String> cdnUrls = new ArrayList<>();
            if (!TextUtils.isEmpty(cdnUrl)) {
                cdnUrls.add(cdnUrl);
            }
            if (!ListUtils.isEmpty(cdn_bakurl)) {
                cdnUrls.addAll(cdn_bakurl);
            }
            return cdnUrls;
        }

        /**
         * Missing string keys become empty strings via optString, so coverUrl is never null after
         * this runs; the three lists come from JsonUtils2.toStringList.
         */
        public ReCommandBookBean parseJson(JSONObject jsonObject) {
            if (jsonObject != null) {
                bookId = jsonObject.optString("book_id");
                bookName = jsonObject.optString("book_name");
                coverUrl = jsonObject.optString("cover_url");
                authorName = jsonObject.optString("author");
                recomTips = jsonObject.optString("recom_tips");
                recomTitle = jsonObject.optString("recom_title");
                recomContent = jsonObject.optString("recom_content");
                chapterId = jsonObject.optString("chapter_id");
                cdnUrl = jsonObject.optString("cdn_url");
                commentList = JsonUtils2.toStringList(jsonObject.optJSONArray("comment_list"));
                tagList = JsonUtils2.toStringList(jsonObject.optJSONArray("tag_list"));
                cdn_bakurl = JsonUtils2.toStringList(jsonObject.optJSONArray("cdn_bakurl"));
            }
            return this;
        }
    }


}
