/*
 * Abstract base for store adapters that show one template: it only holds the TempletInfo passed
 * in, which subclasses read when they bind their views.
 */
package app.store.templet;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.Store.TempletInfo;

import delegate.StoreDelegateAdapter;

public abstract class BaseTempletAdapter<VH extends RecyclerView.ViewHolder> extends StoreDelegateAdapter.ItemAdapter<VH> {
    public TempletInfo templet;

    public BaseTempletAdapter(TempletInfo templetInfo) {
        this.templet = templetInfo;
    }
}
