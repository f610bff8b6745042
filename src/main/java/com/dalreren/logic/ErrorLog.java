/*
 * Keeps, per caller tag, the latest response body and URL plus every history value added under
 * that tag, in a LogCache of capacity 10. Because LogCache counts each entry as size 1 and orders
 * by access, an eleventh tag evicts the least recently read or written one. Every method locks the
 * shared cache object, so adds, reads and clears from different threads run one at a time. Readers
 * return the text "null" for a null tag or missing data, except getStack, which returns "" for an
 * unknown tag.
 */
package com.dalreren.logic;

import com.dalreren.utils.LogCache;

import java.util.Stack;

public class ErrorLog {

    /**
     * Holds at most 10 tags; a get counts as an access, so reading a tag also protects it from
     * eviction.
     */
    private static LogCache<String, Record> log = new LogCache<String, Record>(10);

    /**
     *
     * @param tag 调用端标识
     * @param value 调用历史
     * @param pageContent 响应体
     * @param url 请求url
     */
    public static void addLog(String tag, String value, String pageContent, String url){
        synchronized (log) {
            // Required because LogCache.get and remove throw NullPointerException on a null key.
            if (tag == null) {
                return;
            }
            Record record = log.get(tag);
            if (record == null) {
                record = new Record();
                log.put(tag, record);
            }
            // History keeps growing for the tag, while pageContent and url are overwritten by each
            // call.
            record.add(value, pageContent, url);
        }
    }

    public static void clear(String tag){
        synchronized (log) {
            if (tag == null) {
                return;
            }
            log.remove(tag);
        }
    }

    public static String getPageContent(String tag){
        synchronized (log) {
            if (tag == null) {
                return "null";
            }
            Record record = log.get(tag);
            if (record != null) {
                String pageContent = record.getPageContent();
                // An empty stored body is reported the same as a missing one.
                if (pageContent == null || "".equals(pageContent)) {
                    return "null";
                }
                return pageContent;
            }
            return "null";
        }
    }

    public static String getStack(String tag){
        synchronized (log) {
            if (tag == null) {
                return "null";
            }
            Record record = log.get(tag);
            if (record != null) {
                Stack<String> history = record.getHistory();
                StringBuilder sb = new StringBuilder();
                // Stack iterates from the oldest element, and values are joined with no separator:
                // adding "a" then "b" gives "ab".
                for (String old : history) {
                    sb.append(old);
                }
                return sb.toString();
            }
            return "";
        }
    }

    public static String getUrl(String tag){
        synchronized (log) {
            if (tag == null) {
                return "null";
            }
            Record record = log.get(tag);
            if (record != null) {
                String url = record.getUrl();
                if (url == null || "".equals(url)) {
                    return "null";
                }
                return url;
            }
            return "null";
        }
    }

    /**
     * Per-tag record that is only mutated inside ErrorLog's lock on the cache.
     */
    public static class Record {

        private String pageContent;
        private String url;
        private Stack<String> history;

        public Record(){
            history = new Stack<String>();
        }

        public void add(String old, String pageContent, String url){
            history.add(old);
            this.url = url;
            this.pageContent = pageContent;
        }

        public Stack<String> getHistory() {
            return history;
        }

        public String getPageContent() {
            return pageContent;
        }

        public String getUrl() {
            return url;
        }
    }

}
