/*
 * A plain holder for one search log entry, with public fields for id, name, ordering index and
 * search type and no parsing of its own.
 */
package com.tormedex.bean.search;

import com.tormedex.bean.PublicBean;

/**
 * 
 * 搜索日志实体类
 * 
 */
public class SearchLog extends PublicBean {

    /**
     * id
     */
    public String id;

    /**
     * 名称
     */
    public String name;

    /**
     * 排列序号
     */
    public int index;

    /**
     * 搜索的类型
     */
    public String type;

    public SearchLog() {

    }

}
