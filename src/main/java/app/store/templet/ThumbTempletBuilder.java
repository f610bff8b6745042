/*
 * Appends a title adapter for every templet, then a Zs0Adapter only when the templet has at least
 * one entry.
 */
package app.store.templet;

import android.content.Context;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;

import java.util.ArrayList;
import java.util.List;

import delegate.DelegateAdapterBase;
import app.presenter.TempletPresenter3;

public class ThumbTempletBuilder {

    public Context context;
    public int position;
    public TempletPresenter3 listener;
    public TempletInfo templetInfo;

    public ThumbTempletBuilder(Context context, TempletPresenter3 listener, int position) {
        this.context = context;
        this.listener = listener;
        this.position = position;
    }

    public void addTemplet(List<DelegateAdapterBase.ItemAdapter> adapters, TempletInfo info) {
        templetInfo = info;
        adapters.add(new MoreTitleAdapter(info, listener, context, 6, 1001));

        if (templetInfo != null) {
            ArrayList<SubTempletInfo> items = templetInfo.items;
            // A null templet or an empty or null entry list leaves only the title, which was
            // already given the templet even if it is null.
            if (items != null && items.size() > 0) {
                adapters.add(new Zs0Adapter(context, listener, info,position));
            }
        }
    }
}
