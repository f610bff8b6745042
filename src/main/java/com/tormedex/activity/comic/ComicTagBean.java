/*
 * Plain holder of a tag string with its index, dis value and selection flag, all public and set by
 * the constructor.
 */
package com.tormedex.activity.comic;

public class ComicTagBean {
    public String tag;
    public int index;
    public int dis;
    public boolean isSelected;

    public ComicTagBean(int index, int dis, String tag, boolean isSelected) {
        this.index = index;
        this.dis = dis;
        this.tag = tag;
        this.isSelected = isSelected;
    }
}
