/*
 * Turns a list of TempletInfo blocks into child adapters for a vlayout-based delegate adapter, so
 * each block type gets its own section in one RecyclerView. addItems and resetItems both change
 * the templets list, rebuild every child adapter from the whole list through buildTemplets, and
 * install them with setAdapters. The StoreChannelPresenter and each block's position in the list
 * are passed down to every section.
 */
package app.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.tormedex.bean.Store.TempletInfo;

import freeArea.adapter.ZtAdapter;
import freeArea.adapter.MoreTitleAdapter;
import freeArea.adapter.LoadMoreAdapter;
import freeArea.adapter.EmptyAdapter;
import freeArea.adapter.DbAdapter;
import freeArea.adapter.MoreSectionBuilder;
import freeArea.adapter.SectionBuilder;
import freeArea.adapter.SimpleSectionBuilder;

import delegate.DelegateAdapterBase;

import app.presenter.StoreChannelPresenter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HomeTempletAdapter extends DelegateAdapterBase {

    public List<TempletInfo> templets;
    public Context context;
    public StoreChannelPresenter couponAdapter;

    public HomeTempletAdapter(VirtualLayoutManager layoutManager, boolean setCache, Context context, StoreChannelPresenter couponAdapter) {
        super(layoutManager, setCache);
        this.context = context;
        this.couponAdapter = couponAdapter;
        templets = new ArrayList<>();
    }

    /**
     * Appends, then rebuilds all adapters from the full list rather than only the new part.
     * itemList must not be null, because addAll would throw.
     */
    public void addItems(List<TempletInfo> itemList) {
        templets.addAll(itemList);
        List<ItemAdapter> adapters = buildTemplets(templets);
        setAdapters(adapters);
        if (adapters != null) {
            if (adapters.size() > 0) {
                ItemAdapter baseAdapter = adapters.get(0);
                if (baseAdapter != null) {
                    // Only the first child adapter is notified after setAdapters.
                    baseAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * viewType decides the section. Types 10, 11 and 13 go to builders that append their own
     * adapters into itemAdapters, possibly several. Types 18 and 27–30 add exactly one adapter.
     * Null entries and unknown types add nothing.
     */
    public final List<ItemAdapter> buildTemplets(List<TempletInfo> players) {
        List<ItemAdapter> itemAdapters = new LinkedList<>();

        for (TempletInfo templetInfo : players) {
            // indexOf returns the first equal element, so two equal TempletInfo entries both get
            // the earlier index.
            int index = players.indexOf(templetInfo);
            ItemAdapter adapterTemp = null;
            if (templetInfo != null) {

                switch (templetInfo.viewType) {
                    case 10:
                        new SimpleSectionBuilder(context, couponAdapter, index).buildSections(itemAdapters, templetInfo);
                        break;
                    case 11:
                        new SectionBuilder(context, couponAdapter, index).buildSections(itemAdapters, templetInfo);
                        break;
                    case 13:
                        new MoreSectionBuilder(context, couponAdapter, index).buildSections(itemAdapters, templetInfo);
                        break;
                    case 18:
                        adapterTemp = new DbAdapter(templetInfo, couponAdapter, index);
                        itemAdapters.add(adapterTemp);
                        break;
                    case 27:
                        adapterTemp = new ZtAdapter(context, couponAdapter, templetInfo, index);
                        itemAdapters.add(adapterTemp);
                        break;
                    case 28:
                        adapterTemp = new MoreTitleAdapter(context, templetInfo, couponAdapter);
                        itemAdapters.add(adapterTemp);
                        break;
                    case 29:
                        adapterTemp = new LoadMoreAdapter(context, templetInfo, couponAdapter);
                        itemAdapters.add(adapterTemp);
                        break;
                    case 30:
                        adapterTemp = new EmptyAdapter(context, couponAdapter, templetInfo);
                        itemAdapters.add(adapterTemp);
                        break;
                    default:
                        break;
                }

            }

        }
        return itemAdapters;
    }

    /**
     * Same rebuild as addItems after replacing the list; the argument must not be null.
     */
    public void resetItems(List<TempletInfo> itemList) {
        templets.clear();
        templets.addAll(itemList);
        List<ItemAdapter> adapters = buildTemplets(templets);
        setAdapters(adapters);
        if (adapters != null) {
            if (adapters.size() > 0) {
                ItemAdapter baseAdapter = adapters.get(0);
                if (baseAdapter != null) {
                    baseAdapter.notifyDataSetChanged();
                }
            }
        }

    }
}
