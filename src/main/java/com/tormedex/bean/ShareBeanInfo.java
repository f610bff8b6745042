package com.tormedex.bean;

import java.io.Serializable;

/**
 * What a share offers each target: the text for a chat app and for Facebook, and the book a home
 * screen shortcut opens.
 */
public class ShareBeanInfo implements Serializable {
    public ShareBean wxHyBean;
    public ShareBean fbBean;
    public ShareBean shortcutBean;

    /** The same title, text, link and picture for every target; the shortcut opens bookId. */
    public void setShareParam(String title, String des, String url, String img, String bookId, String sharePic) {
        // The link goes after a space, as des "A" and url "B" giving "A B"; with no url the text
        // is des alone.
        String text = url == null || url.isEmpty() ? des : des + " " + url;
        wxHyBean = new ShareBean(title, text, url, img, bookId);
        // Facebook takes sharePic when it is given, else the same img as the others.
        fbBean = new ShareBean(title, text, url, sharePic != null ? sharePic : img, bookId);
        // The shortcut keeps des without the link.
        shortcutBean = new ShareBean(title, des, url, img, bookId);
    }

    public static class ShareBean implements Serializable {
        public String title;
        public String des;
        public String url;
        public String img;
        public String bookid;

        public ShareBean(String title, String des, String url, String img, String bookid) {
            this.title = title;
            this.des = des;
            this.url = url;
            this.img = img;
            this.bookid = bookid;
        }
    }
}
