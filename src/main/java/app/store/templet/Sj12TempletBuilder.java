/*
 * Appends a title adapter for every templet, then an Sj12Adapter only when the templet has more
 * than one entry. The title is added even when the templet is null.
 */
package app.store.templet;

import android.content.Context;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;

import java.util.ArrayList;
import java.util.List;

import delegate.DelegateAdapterBase;
import app.presenter.TempletPresenter3;

public class Sj12TempletBuilder {

    public int position;
    public Context context;
    public TempletPresenter3 listener;
    public TempletInfo templetInfo;

    public Sj12TempletBuilder(Context context, TempletPresenter3 listener, int position) {
        this.context = context;
        this.listener = listener;
        this.position = position;
    }

    public void addTemplet(List<DelegateAdapterBase.ItemAdapter> adapters, TempletInfo info) {
        templetInfo = info;
        adapters.add(new MoreTitleAdapter(info, listener, context, 25, 1001));

        if (templetInfo != null) {
            ArrayList<SubTempletInfo> items = templetInfo.items;
            // A single-entry templet shows the title alone, and so does a null or empty entry
            // list.
            if (items != null && items.size() > 1) {
                adapters.add(new Sj12Adapter(context, listener, info,position));
            }
        }
    }

}
