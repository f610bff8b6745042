/*
 * Shows the discover tab: a two-column RecyclerView fed by DiscoverPresenter, plus a progress
 * layout and a shared default view for the no-network and empty states. initView builds the grid
 * and adapter and reports the "find_opened" event. initData creates the presenter and starts the
 * load, and the default view's button starts it again. The presenter reports back through the
 * DiscoverView callbacks. Each callback hands its view changes to ThreadUtils.runOnMainThread,
 * which toggles which of the three areas is visible. The presenter is destroyed with the view in
 * onDestroyView.
 */
package app.main.tab;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.EventReporter;
import app.util2.ThreadUtils;

import app.presenter.BasePresenter2;
import app.presenter.DiscoverPresenter;
import app.presenter.view.DiscoverView;

import com.tormedex.activity.discover.DiscoverAdapter;
import com.tormedex.activity.discover.DiscoverInfo;
import com.tormedex.activity.search.SearchActivity;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.shelf.ShelfTitleView;
import com.melroro.R;

public class DiscoverFragment extends BaseFragment implements DiscoverView {
    public DianzhongDefaultView noNetView;
    public RelativeLayout progressLayout;
    public RecyclerView recyclerView;
    public DiscoverAdapter adapter;
    public BasePresenter2 presenter;
    public DianZhongCommonTitle titleView;
    public ShelfTitleView shelfTitleView;

    /**
     * Time of the last accepted search click; clicks within 1000 ms of it do nothing.
     */
    public long lastSearchClickTime = 0;

    @Override
    public String getTagName() {
        return "MainDiscoverFragment";
    }

    @Override
    public View getTitleView() {
        return titleView;
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View view = inflater.inflate(R.layout.fragment_main_discover, container, false);
        return view;
    }

    @Override
    public void initData(View view) {
        presenter = new DiscoverPresenter(this);
        // Data is requested here through presenter.start(); the retry button calls it again.
        presenter.start();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The status bar colour is reapplied each time the tab resumes.
        setStatusBarColor();
    }

    @Override
    public void initView(View view) {
        noNetView = (DianzhongDefaultView) view.findViewById(R.id.defaultview_nonet);
        progressLayout = (RelativeLayout) view.findViewById(R.id.relative_progressBar);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_discover);
        titleView = (DianZhongCommonTitle) view.findViewById(R.id.commontitle);
        shelfTitleView = (ShelfTitleView) view.findViewById(R.id.shelftitleview);

        // Two spans per row, with each position's width taken from the adapter: a span size of 2
        // fills the row and 1 takes half of it. The adapter is created just below, before any
        // layout pass calls the lookup.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return adapter.getSpanSize(i);
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new DiscoverAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // Reported once per view creation, with a value of 1.
        EventReporter.reportTimedEvent(getActivity(), "find_opened", null, 1L);

    }

    @Override
    public void setListener(View view) {
        // Uses the presenter created in initData, so initData must have run before any retry
        // click.
        noNetView.setOperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.start();
            }
        });

        // The title view may be absent from the layout, and then no search entry is wired.
        if (titleView != null) {
            titleView.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The first click passes because lastSearchClickTime starts at 0. After that,
                    // a click 900 ms after the last accepted one is dropped, and one 1001 ms after
                    // it opens SearchActivity.
                    if (currentTimeMillis - lastSearchClickTime > 1000) {
                        lastSearchClickTime = currentTimeMillis;
                        SearchActivity.launch(getActivity());
                    }
                }
            });
        }
    }

    @Override
    public Context getContext() {
        return getActivity();
    }


    @Override
    public void showLoadDataDialog() {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Skipped when the activity is finishing, so a late callback does not touch a
                // closing screen.
                if (getActivity().isFinishing() || progressLayout == null) {
                    return;
                }
                if(progressLayout.getVisibility()!= View.VISIBLE) {
                    progressLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void dismissLoadDataDialog() {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity().isFinishing() || progressLayout == null) {
                    return;
                }
                if(progressLayout.getVisibility() == View.VISIBLE){
                    progressLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void refreshDiscover() {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // No-network state: the list and progress are hidden, and the shared default view
                // gets the no-network image, message and retry label.
                recyclerView.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                noNetView.setImageviewMark(R.drawable.ic_default_nonet);
                noNetView.settextViewTitle(getActivity().getString(R.string.string_nonetconnect));
                noNetView.setTextviewOper(getActivity().getString(R.string.string_reference));
                if (noNetView != null && noNetView.getVisibility() != View.VISIBLE) {
                    noNetView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void setDiscoverInfo(final DiscoverInfo info) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Content is made visible before the adapter gets the new data.
                showContent();
                adapter.setData(info);
            }
        });
    }

    /**
     * Hides progress and the default view and shows the list. Unlike the callbacks, it runs
     * directly on the caller's thread.
     */
    public final void showContent() {
        progressLayout.setVisibility(View.GONE);
        noNetView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoDataView() {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The empty state follows refreshDiscover but uses the empty image and store
                // texts.
                recyclerView.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                noNetView.setImageviewMark(R.drawable.ic_default_empty);
                noNetView.settextViewTitle(getActivity().getString(R.string.string_store_empty));
                noNetView.setTextviewOper(getActivity().getString(R.string.string_store_oper));
                if (noNetView != null && noNetView.getVisibility() != View.VISIBLE) {
                    noNetView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before initData created the presenter.
        if (presenter != null) {
            presenter.destroy();
        }
    }

}
