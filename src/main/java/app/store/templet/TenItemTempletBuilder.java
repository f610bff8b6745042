/*
 * Appends one FlowAdapter per templet, showing at most ten entries.
 */
package app.store.templet;

import android.content.Context;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;

import java.util.ArrayList;
import java.util.List;

import delegate.DelegateAdapterBase;
import app.presenter.TempletPresenter3;

public class TenItemTempletBuilder {

    public int position;
    public Context context;
    public TempletPresenter3 listener;
    public TempletInfo templetInfo;

    public TenItemTempletBuilder(Context context, TempletPresenter3 listener,int position) {
        this.context = context;
        this.listener = listener;
        this.position = position;
    }

    public void addTemplet(List<DelegateAdapterBase.ItemAdapter> adapters, TempletInfo info) {
        templetInfo = info;
        // The count stays 10 when the templet or its list is null. Otherwise it is min(10, size),
        // so 4 entries give 4 and 15 entries give 10.
        int count = 10;
        if (info != null && info.items != null) {
            ArrayList<SubTempletInfo> subTemplets = info.items;
            int itemsSize = subTemplets.size();
            count = Math.min(10, itemsSize);
        }

        // The templet and its position go to the adapter unchanged, even when the templet is null.
        adapters.add(new FlowAdapter(context, listener, info, 28, count,position));

    }

}
