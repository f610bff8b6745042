/*
 * Reader-entry contract reporting chapter ordering: preload success, success with the current item
 * index, and failure with an int code.
 */
package app.presenter.view;

import com.tormedex.database.bean.CatelogInfo;

public interface ChapterOrderView extends ReaderEntryView {

    void preLoadSuccess(CatelogInfo info);

    void orderSuccess(CatelogInfo info, int currentItem);

    void orderFail(int code);
}
