/*
 * Holds the server's reply for unlocking a chapter through tasks: the chapter name, two time
 * values and a list of task entries. parseJSON first lets the parent parse the common reply part.
 * It then reads the payload under "pri" only when isSuccess() reports success, building one
 * TaskItem per array entry. TaskItem only maps JSON fields; its cursor, ContentValues and toJSON
 * conversions return null.
 */
package com.tormedex.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解锁任务信息
 */
public class OrderUnlockTaskInfo extends PublicBean<OrderUnlockTaskInfo> {

    public String chapterName;
    public long time;
    public long totalTime;
    public ArrayList<TaskItem> taskList;

    @Override
    public OrderUnlockTaskInfo parseJSON(JSONObject jsonObject) {
        super.parseJSON(jsonObject);
        // On a failed reply chapterName, time, totalTime and taskList are left untouched, so a
        // fresh instance keeps null and 0 values.
        if (isSuccess()) {
            JSONObject obj = jsonObject.optJSONObject("pri");
            if (obj != null) {
                chapterName = obj.optString("chapter_name");
                time = obj.optLong("time");
                totalTime = obj.optLong("total_time");
                JSONArray task_list = obj.optJSONArray("task_list");
                // taskList stays null, not empty, when "task_list" is missing or has no entries,
                // so callers must check for null.
                if (task_list != null && task_list.length() > 0) {
                    taskList = new ArrayList<TaskItem>();
                    for (int i = 0; i < task_list.length(); i++) {
                        // optJSONObject gives null for a non-object entry, and TaskItem.parseJSON
                        // then sets nothing, so a blank item is still added and list indexes match
                        // the JSON array.
                        JSONObject jsonObject1 = task_list.optJSONObject(i);
                        taskList.add(new TaskItem().parseJSON(jsonObject1));
                    }
                }
            }
        }
        return this;
    }

    public static class TaskItem extends BaseBean<TaskItem> {
        public String title;
        public String tips;
        public int status;
        public int type;
        public String id;//任务id
        public String info;
        public String url;//任务链接

        @Override
        public TaskItem cursorToBean(Cursor cursor) {
            return null;
        }

        @Override
        public ContentValues beanToValues() {
            return null;
        }

        @Override
        public TaskItem parseJSON(JSONObject jsonObject) {
            if (jsonObject != null) {
                title = jsonObject.optString("title");
                tips = jsonObject.optString("tips");
                status = jsonObject.optInt("status");
                type = jsonObject.optInt("type");
                id = jsonObject.optString("id");
                info = jsonObject.optString("info");
                url = jsonObject.optString("url");
            }
            return this;
        }

        @Override
        public JSONObject toJSON() {
            return null;
        }
    }

}
