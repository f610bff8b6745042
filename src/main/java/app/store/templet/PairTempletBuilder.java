/*
 * Appends two adapters for a templet, a title and a book grid, with no check on the templet or its
 * entries. The grid also receives the templet's position from the caller.
 */
package app.store.templet;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

import delegate.DelegateAdapterBase;
import app.presenter.TempletPresenter3;

public class PairTempletBuilder {

    public int position;
    public Context context;
    public TempletPresenter3 listener;
    public TempletInfo templetInfo;

    public PairTempletBuilder(Context context, TempletPresenter3 listener,int position) {
        this.context = context;
        this.listener = listener;
        this.position = position;
    }

    public void addTemplet(List<DelegateAdapterBase.ItemAdapter> adapters, TempletInfo info) {
        this.templetInfo = info;
        adapters.add(new MoreTitleAdapter(info, listener, context, 19, 1001));
        adapters.add(new BookGridAdapter(context, listener, info, false, 19, 3,position));
    }

}
