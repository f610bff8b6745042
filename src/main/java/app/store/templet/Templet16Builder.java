/*
 * Appends a MoreTitleAdapter header and then a StoreTempletAdapter body for template type 16 to
 * the caller's list. The order places the title above the body. buildItems also keeps the template
 * in templetInfo.
 */
package app.store.templet;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

import app.presenter.TempletPresenter3;

public class Templet16Builder {

    public TempletInfo templetInfo;
    public Context context;
    public TempletPresenter3 listener;
    public int columns;

    public Templet16Builder(Context context, TempletPresenter3 listener, int columns) {
        this.context = context;
        this.listener = listener;
        this.columns = columns;
    }

    public void buildItems(List list, TempletInfo templetInfo) {
        this.templetInfo = templetInfo;
        list.add(new MoreTitleAdapter(templetInfo, listener, context, 16, 1001));
        // The builder's columns value is forwarded as the body adapter's last argument.
        list.add(new StoreTempletAdapter(context, listener, templetInfo, 16, this.columns));
    }
}
