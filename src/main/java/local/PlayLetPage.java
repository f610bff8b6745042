package local;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.PageView.PageState;
import com.melroro.R;

import java.util.List;

import app.book.api.BookApiClient;
import app.main.tab.BaseFragment;
import app.presenter.TempletPresenter3;
import app.presenter.view.ChannelDetailView;
import app.store.templet.TempletAdapter;
import app.toast.ToastUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One channel of the store: its templets, each drawn by the section adapters that TempletAdapter
 * builds for the templet's view type, in one vlayout list. The templets come from the page that
 * holds it (setChannelData), or are loaded by its presenter (load). A page that has more ends with
 * a view type 20 templet (the loading row) whose link gives the next page, loaded at the list's end.
 */
public class PlayLetPage extends BaseFragment implements ChannelDetailView {
    public TempletPresenter3 presenter;
    public RecyclerView recyclerView;
    public VirtualLayoutManager layoutManager;
    public TempletAdapter adapter;
    /**
     * True until the page has data: setChannelData and load both clear it.
     */
    public boolean needLoad = true;
    public boolean moreEnabled;
    public String channelId = "";
    public String channelName = "";
    public String channelPosition = "";
    public String logModule = "nsc";
    public String title = "";
    /**
     * Templets given by setChannelData before initData made the adapter. Only the last list given
     * is kept, and it is shown once in initData.
     */
    public List pendingTemplets;
    /**
     * Set while a next-page request runs, so scroll events in the meantime return early instead of
     * sending another.
     */
    public boolean loadingNext;

    @Override
    public String getTagName() {
        return "PlayLetPage";
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_channel_page, container, false);
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerview_channel);
    }

    @Override
    public void initData(View view) {
        presenter = new TempletPresenter3(this);
        layoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TempletAdapter(layoutManager, false, getContext(), presenter);
        recyclerView.setAdapter(adapter);
        // Pending templets are shown with setItems whatever refresh was, because the new adapter
        // has nothing to add to.
        if (pendingTemplets != null) {
            adapter.setItems(pendingTemplets);
            pendingTemplets = null;
        }
    }

    @Override
    public void setListener(View view) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                // Only a downward scroll that has reached the bottom asks. This fires on every
                // such scroll event, so loadNextPage must tolerate repeats.
                if (dy > 0 && !list.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
    }

    /**
     * Appends the next page (command 388 with the loading row's link); a failed load leaves the row
     * showing the failure, and the next scroll to the end asks again.
     */
    public void loadNextPage() {
        // The loading row's link is the only source of the next page. With no row, or a row
        // without a link, the channel has no more.
        final TempletInfo more = presenter.findViewType20Templet(adapter.items);
        if (loadingNext || more == null || more.action == null || TextUtils.isEmpty(more.action.url)) {
            return;
        }
        // Set before the request so later calls return early until it ends, whether it succeeds or
        // fails.
        loadingNext = true;
        adapter.setPageState(PageState.Loading);
        // The application context keeps the background call from holding the fragment's activity.
        final Context context = getContext().getApplicationContext();
        Observable.fromCallable(() -> BookApiClient.getInstance(context).fetchTempletsById(more.action.url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Cleared on every outcome so the next scroll to the end can ask again.
                    loadingNext = false;
                    // A successful reply with no templets counts as a failure too.
                    if (result.isSuccess() && result.isContainTemplet()) {
                        adapter.addItems(result.getSection());
                    } else {
                        adapter.setPageState(PageState.Failed);
                    }
                }, error -> {
                    loadingNext = false;
                    adapter.setPageState(PageState.Failed);
                });
    }

    /**
     * Shows the channel's templets; data that comes before the view is made is shown once it is.
     */
    public void setChannelData(List templets, boolean refresh, String position, String channelId, String logModule) {
        this.channelPosition = position;
        this.channelId = channelId;
        this.logModule = logModule;
        needLoad = false;
        // Before initData the adapter is null. The list waits in pendingTemplets, replacing any
        // earlier one, and refresh is not kept.
        if (adapter == null) {
            pendingTemplets = templets;
        } else if (refresh) {
            adapter.setItems(templets);
        } else {
            adapter.addItems(templets);
        }
    }

    public void load() {
        needLoad = false;
        // Loads page 1. channelId is passed for both ids. Call this only after initData, which
        // makes the presenter.
        presenter.loadTemplets(channelId, channelId, 1, false, logModule, "");
    }

    /**
     * Safe to call when the view was never made. Detaching the adapter lets the list drop its item
     * views.
     */
    public void release() {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
    }

    @Override
    public String getChannelID() {
        return channelId;
    }

    @Override
    public String getChannelName() {
        return channelName;
    }

    @Override
    public String getChannelPosition() {
        return channelPosition;
    }

    /**
     * The channel id also serves as the templet id, the channel key and the templet key.
     */
    @Override
    public String getChannelTemID() {
        return channelId;
    }

    @Override
    public String getLogModule() {
        return logModule;
    }

    @Override
    public void showEmptyView() {
        ToastUtil.showToast(getString(R.string.string_store_empty));
    }

    @Override
    public void showNoNetView() {
        ToastUtil.showToast(getString(R.string.string_nonetconnect));
    }

    @Override
    public void setMoreEnabled(boolean isEnable) {
        moreEnabled = isEnable;
    }

    @Override
    public void refreshTitle(String title) {
        this.title = title;
    }

    @Override
    public void hideLoadding() {
    }

    @Override
    public String getChannelKey() {
        return channelId;
    }

    @Override
    public String getTempletKey() {
        return channelId;
    }

    @Override
    public void reloadData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addSubTemplet(SubTempletInfo subTempletInfo) {
        // Needs the adapter, so it is valid only after initData. The whole list is redrawn.
        adapter.markItemPurchased(subTempletInfo);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setTempletList(List subTempletInfos, boolean isNextPager) {
        // A next page is appended. Otherwise the list is replaced.
        if (isNextPager) {
            adapter.addItems(subTempletInfos);
        } else {
            adapter.setItems(subTempletInfos);
        }
    }

    @Override
    public void showToastMsg(String resultCode) {
        ToastUtil.showToast(resultCode);
    }

    @Override
    public void setTabIndex(int position) {
    }

    @Override
    public String getTempletTitle() {
        return title;
    }

    @Override
    public String getTempletSubTitle() {
        return "";
    }

    @Override
    public double getScrollRatio() {
        return 0;
    }

    @Override
    public String getFooterText() {
        return "";
    }
}
