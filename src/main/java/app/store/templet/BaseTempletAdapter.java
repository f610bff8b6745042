package app.store.templet;

import com.tormedex.bean.Store.TempletInfo;

import delegate.StoreDelegateAdapter;

/**
 * Holds the templet for single-templet adapters. Subclasses read it when binding.
 */
public abstract class BaseTempletAdapter extends StoreDelegateAdapter.ItemAdapter {
    public TempletInfo templet;

    public BaseTempletAdapter(TempletInfo templetInfo) {
        this.templet = templetInfo;
    }
}
