package com.tormedex.activity.search;

import com.iss.bean.BaseBean;
import com.tormedex.bean.AutoSearchLenovoBeanInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The prompts shown while a key is typed: the shelf's books that match it, then the server's
 * suggestions ({@link #mSearchKeys}).
 */
public class SearchKeysBeanInfo {
    public List<BaseBean> localBooks = new ArrayList<>();
    public AutoSearchLenovoBeanInfo mSearchKeys;

    public void addLocalBooks(List books) {
        // books must not be null. Being a raw list, its elements go in unchecked and are read back
        // as BaseBean.
        localBooks.addAll(books);
    }

    /** The local books first, then the suggestions. */
    public List<BaseBean> getKeyList() {
        // Each call returns a new list, so changing it leaves localBooks as it was.
        List<BaseBean> list = new ArrayList<>(localBooks);
        if (mSearchKeys != null && mSearchKeys.getSearchKeys() != null) {
            list.addAll(mSearchKeys.getSearchKeys());
        }
        return list;
    }
}
