/*
 * Drives the store page. It holds the ordered list of templets and, on each change, rebuilds the
 * full set of section adapters by dispatching every templet on its viewType. setItems replaces the
 * list and addItems appends a page. expireItems and markItemPurchased patch entries in place. Two
 * built adapters are also kept in fields: the loading row, so later page-state changes reach it,
 * and the VIP block, so refreshVipAdapter can expand it.
 */
package app.store.templet;

import android.content.Context;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.PageView.PageState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import delegate.DelegateAdapterBase;
import app.presenter.TempletPresenter3;

public class TempletAdapter extends DelegateAdapterBase {

    public Context context;
    public TempletPresenter3 listener;
    public List<TempletInfo> items;
    public PageState pageState;
    /**
     * Points at the LoadingDelegate from the latest rebuild that contained a viewType 20 templet;
     * it is null until one is built.
     */
    public LoadingDelegate pageStateAdapter;
    /**
     * Holds the list size as of the last setItems call.
     */
    public int itemCount = 0;
    public VipStoreAdapter vipAdapter;

    public TempletAdapter(VirtualLayoutManager layoutManager, boolean isRebuild,
                          Context context, TempletPresenter3 listener) {
        super(layoutManager, isRebuild);
        // The state starts as Loading, so a loading row built before any setPageState call shows
        // that state.
        this.pageState = PageState.Loading;
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
    }

    public void refreshVipAdapter(){
        // A rebuild creates a new VipStoreAdapter with expanded false, so this must run again
        // after setItems or addItems to keep the block expanded.
        if(vipAdapter!=null){
            vipAdapter.setExpanded(true);
            vipAdapter.notifyDataSetChanged();
        }
    }

    public void setItems(List<TempletInfo> items) {
        // The caller's elements are copied into the held list, so later changes to the caller's
        // list do not reach this adapter. A null argument would throw at addAll.
        this.items.clear();
        this.items.addAll(items);

        if(this.items!=null){
            this.itemCount = this.items.size();
        }

        // Every templet is turned into adapters again, and nothing from the previous build is
        // reused.
        List<ItemAdapter> adapters = buildAdapters(this.items);
        setAdapters(adapters);

        // Only the first of the new adapters is notified here.
        if (adapters != null && adapters.size() > 0) {
            ItemAdapter adapter = adapters.get(0);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setPageState(PageState pageState) {
        // The state is stored even when no loading row exists yet, so buildAdapters can apply it
        // to one created later.
        this.pageState = pageState;
        if (pageStateAdapter != null) {
            // The row is notified right away, so the new state shows without a rebuild.
            pageStateAdapter.setState(pageState);
            pageStateAdapter.notifyDataSetChanged();
        }
    }

    public void addItems(List<TempletInfo> items) {
        // Loading rows (viewType 20) are dropped first so the old one does not stay between pages;
        // if the new page brings its own, that one lands at the end. Example: [A, loading] plus
        // [B, loading] becomes [A, B, loading].
        if (this.items != null && this.items.size() > 0) {
            Iterator<TempletInfo> iterator = this.items.iterator();
            while (iterator.hasNext()) {
                TempletInfo templetInfo = iterator.next();
                if (templetInfo != null) {
                    if (templetInfo.viewType == 20) {
                        iterator.remove();
                    }
                }
            }
        }

        this.items.addAll(items);
        // The whole list, old entries and new, is rebuilt into fresh adapters.
        List<ItemAdapter> adapters = buildAdapters(this.items);
        setAdapters(adapters);

        if (adapters != null && adapters.size() > 0) {
            ItemAdapter adapter = adapters.get(0);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds adapters in list order, so the page shows templets top to bottom as stored. Null
     * templets add nothing but still occupy an index, and a viewType with no case adds nothing.
     * Builders append any number of adapters, including none, to the same list.
     */
    public final List<ItemAdapter> buildAdapters(List<TempletInfo> items) {
        List<ItemAdapter> adapters = new LinkedList<>();
        for (TempletInfo item : items) {
            // indexOf returns the first index holding an equal entry, found by scanning from the
            // start of the list; that index is passed on as the templet's position.
            int count = items.indexOf(item);
            if (item != null) {
                // Each case passes that index on, except the title, loading, widget, empty, extra
                // and VIP rows, which take none.
                switch (item.viewType) {
                    case 3:
                        adapters.add(new BannerAdapter(context, item, listener, 3,count));
                        break;
                    case 9:
                        Phb1Templet phb1Templet = new Phb1Templet(context, listener,count);
                        phb1Templet.fillItems(adapters, item);
                        break;
                    case 11:
                        Xm0HTTemplet xm0HTTemplet = new Xm0HTTemplet(context, listener,count);
                        xm0HTTemplet.fillItems(adapters, item);
                        break;
                    case 37:
                        Templet6Builder templet6Builder = new Templet6Builder(context, listener,count);
                        templet6Builder.buildItems(adapters, item);
                        break;
                    case 10:
                        BookListSectionBuilder builder = new BookListSectionBuilder(context,
                                listener,count);
                        builder.buildItems(adapters, item);
                        break;
                    case 12:
                        PagedSectionBuilder pagedBuilder = new PagedSectionBuilder(context,
                                listener,count);
                        pagedBuilder.addSections(adapters, item);
                        break;
                    case 13:
                        SingleRowSectionBuilder rowBuilder = new SingleRowSectionBuilder(context,
                                listener,count);
                        rowBuilder.addSections(adapters, item);
                        break;
                    case 31:
                        SingleBookSectionBuilder singleBookBuilder = new SingleBookSectionBuilder(
                                context, listener,count);
                        singleBookBuilder.buildItems(adapters, item);
                        break;
                    case 33:
                        GridSectionBuilder gridBuilder = new GridSectionBuilder(context, listener,count);
                        gridBuilder.buildItems(adapters, item);
                        break;
                    case 34:
                        MultiBookSectionBuilder multiBookBuilder = new MultiBookSectionBuilder(
                                context, listener,count);
                        multiBookBuilder.buildItems(adapters, item);
                        break;
                    case 56:
                        BookRowSectionBuilder sectionBuilder = new BookRowSectionBuilder(context,
                                listener,count);
                        sectionBuilder.addSections(adapters, item);
                        break;
                    case 32:
                        new Templet13Builder(context,
                                listener,count).buildItems(adapters, item);
                        break;
                    case 35:
                        new Templet16Builder(context,
                                listener,count).buildItems(adapters, item);
                        break;
                    case 5:
                        // ModuleAdapter reads the entry count in its constructor, so a templet
                        // with a null or empty list is skipped here.
                        if (item.items != null && item.items.size() > 0) {
                            ModuleAdapter moduleAdapter = new ModuleAdapter(item, context, listener,count);
                            adapters.add(moduleAdapter);
                        }
                        break;
                    case 19:
                        adapters.add(new Db1Delegate(context, item, listener,count));
                        break;
                    case 41:
                        new ThumbTempletBuilder(context, listener,count).addTemplet(adapters, item);
                        break;
                    case 38:
                        new GroupTempletBuilder(context, listener,count).addTemplet(adapters, item);
                        break;
                    case 39:
                        new PairTempletBuilder(context, listener,count).addTemplet(adapters, item);
                        break;
                    case 42:
                        adapters.add(new Zt6Delegate(item, context, listener,count));
                        break;
                    case 8:
                        ZtSectionBuilder ztSectionBuilder = new ZtSectionBuilder(context, listener,count);
                        // This builder takes the entry list as a separate argument alongside the
                        // templet.
                        ztSectionBuilder.buildItems(adapters, item, item.items);
                        break;
                    case 43:
                        adapters.add(new Zt3Adapter(item, context, listener,count));
                        break;
                    case 44:
                        adapters.add(new Zt5Delegate(item, context, listener,count));
                        break;
                    case 17:
                        // Title rows built here are always compact.
                        adapters.add(new XmTitleAdapter(item, listener, true));
                        break;
                    case 18:
                        adapters.add(new SingleBookAdapter(item, listener, true,count));
                        break;
                    case 26:
                        adapters.add(new RankBlockAdapter(item, listener,count));
                        break;
                    case 46:
                        new Sj12TempletBuilder(context, listener,count).addTemplet(adapters, item);
                        break;
                    case 25:
                        adapters.add(new HorizontalBookAdapter(
                                context, item, listener, count));
                        break;
                    case 20:
                        // The new loading row becomes the one setPageState updates, and it starts
                        // with the state stored so far.
                        adapters.add(new LoadingDelegate(item, context));
                        pageStateAdapter = (LoadingDelegate) adapters.get(adapters.size() - 1);
                        pageStateAdapter.setState(pageState);
                        break;
                    case 7:
                        adapters.add(new WidgetBlockAdapter(item));
                        break;
                    // Both viewTypes map to the same empty block adapter.
                    case 15:
                    case 16:
                        adapters.add(new EmptyBlockAdapter(item));
                        break;
                    case 47:
                        adapters.add(new Sj13Adapter(item, context, listener,count));
                        break;
                    case 48:
                        adapters.add(new Zt4Adapter(item, context, listener,count));
                        break;

                    case 49:
                        new TenItemTempletBuilder(context, listener,count).addTemplet(adapters, item);
                        break;
                    case 45:
                        adapters.add(new Zt7Delegate(item, context, listener,count));
                        break;

                    case 40:
                        adapters.add(new ExtraBlockAdapter(context, item, listener));
                        break;
                    case 24:
                        // The field is replaced on every rebuild that includes a viewType 24
                        // templet.
                        vipAdapter = new VipStoreAdapter(context, item, listener);
                        adapters.add(vipAdapter);
                        break;
                }
            }
        }
        return adapters;
    }

    public void expireItems(String id) {
        // Works in three steps on the stored list: remove viewType 17 templets, relabel the
        // entries of viewType 19 templets, then rebuild the adapters.
        if(items!=null && items.size()>0){
            for(int i = 0; i<items.size();i++){
                TempletInfo templetInfo = items.get(i);
                if (templetInfo != null){
                    if (templetInfo.viewType == 17){
                        items.remove(templetInfo);
                    }
                }
            }

            if(items!=null && items.size()>0){
                for(int i = 0; i<items.size();i++){
                    TempletInfo templetInfo = items.get(i);
                    if (templetInfo != null){
                        if (templetInfo.viewType == 19){
                            // A viewType 19 templet must have a non-null entry list, or the
                            // for-each throws.
                            for (SubTempletInfo tempInfo : templetInfo.items){
                                if (tempInfo != null && tempInfo.action != null){
                                    // Entries with a null action are left as they are.
                                    tempInfo.action.type = "0";
                                    tempInfo.action.title = "已过期";
                                }
                            }
                        }
                    }
                }
            }

            // The rebuild produces fresh adapters from the changed list, and only
            // HorizontalBookAdapter instances get an explicit notify below.
            List<ItemAdapter> adapters = buildAdapters(items);
            setAdapters(adapters);

            if (adapters != null && adapters.size() > 0) {
                for (ItemAdapter adapter : adapters){
                    if(adapter!=null && adapter instanceof  HorizontalBookAdapter){
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    //标记当前items已经购买
    public void markItemPurchased(SubTempletInfo templetInfo) {

        // Every viewType 19 entry whose id equals the given one is updated, across all templets:
        // has_got goes up by one, and the action becomes type "4" with the title 去阅读. The argument
        // must be non-null, and each scanned entry that has an action needs a non-null id.
        // Adapters are neither rebuilt nor notified, so views change only after the caller
        // refreshes them.
        if(items!=null && items.size()>0){
            for(int i = 0; i<items.size();i++){
                TempletInfo temp = items.get(i);
                if (temp != null){
                    if(temp.viewType== 19){
                        for (SubTempletInfo tempInfo : temp.items){
                            if (tempInfo != null && tempInfo.action != null && tempInfo.id.equals(templetInfo.id)){
                                // Calling this twice for the same id adds two.
                                tempInfo.has_got += 1;
                                tempInfo.action.type = "4";
                                tempInfo.action.title = "去阅读";
                            }
                        }
                    }
                }
            }
        }
    }

    public PageState getPageState() {
        return pageState;
    }
}
