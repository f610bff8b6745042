/*
 * Appends a MoreTitleAdapter header and then a BookGridAdapter body for template type 13 to the
 * caller's list. The order places the title above the grid. buildItems also keeps the template in
 * templetInfo.
 */
package app.store.templet;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

import app.presenter.TempletPresenter3;

public class Templet13Builder {

    public TempletInfo templetInfo;
    public Context context;
    public TempletPresenter3 listener;
    public int columns;

    public Templet13Builder(Context context, TempletPresenter3 listener, int columns) {
        this.context = context;
        this.listener = listener;
        this.columns = columns;
    }

    public void buildItems(List list, TempletInfo templetInfo) {
        this.templetInfo = templetInfo;
        list.add(new MoreTitleAdapter(templetInfo, listener, context, 13, 1001));
        // The builder's columns value is forwarded as the grid's last argument.
        list.add(new BookGridAdapter(context, listener, templetInfo, false, 13, 2, this.columns));
    }
}
