/*
 * Shows one coupon status's coupons as a paged list. The status comes from the "couponStatus"
 * argument and defaults to "0". A CouponListPresenter fetches the pages and reports back through
 * the ListLoadView callbacks implemented here. Pull-to-refresh, the no-network retry button and
 * resetLoadState all reset the presenter's page index and ask for the list to be replaced.
 * Load-more advances the index and appends instead. The footerAdded flag tracks the end-of-list
 * footer, so it is attached once when no pages remain and detached whenever the list starts over.
 */
package app.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;
import app.util.NetworkUtils;

import com.tormedex.activity.person.CouponListAdapter;
import com.tormedex.view.CouponFooterView;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.tormedex.view.recharge.RechargeCouponEmptyView;
import com.melroro.R;

import app.main.tab.BaseFragment;
import app.image.AppGlobals;
import app.presenter.CouponListPresenter;
import app.presenter.view.ListLoadView;
import app.toast.ToastUtil;

import java.util.List;

/**
 * desc:优惠券
 */
public class CouponFragment extends BaseFragment implements ListLoadView {
    private static String tagName = "CouponFragment";
    private PullLoadMoreRecyclerViewLinearLayout recyclerView;
    private CouponListAdapter couponAdapter;
    private View loadingView;
    private DianzhongDefaultView noNetView;
    private RechargeCouponEmptyView emptyView;
    /**
     * Also picks the adapter's item type in initData, which is this value parsed as an integer
     * plus one.
     */
    private String couponStatus = "0";// 优惠券状态
    /**
     * Keeps addFooterView and removeFooterView paired, so the footer is never added twice or
     * removed when absent.
     */
    private boolean footerAdded = false;// 添加脚布局标志
    private CouponFooterView footerView; // 脚布局
    private CouponListPresenter presenter;

    @Override
    public String getTagName() {
        return tagName;
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupon, container, false);
    }

    @Override
    public void initView(View v) {
        recyclerView = (PullLoadMoreRecyclerViewLinearLayout) v.findViewById(R.id.pullLoadMoreRecyclerView);
        loadingView = (View) v.findViewById(R.id.linearlayout_loading);
        noNetView = (DianzhongDefaultView) v.findViewById(R.id.defaultview_nonet);
        emptyView = (RechargeCouponEmptyView) v.findViewById(R.id.emptyview);
        footerView = new CouponFooterView(getActivity());
    }

    @Override
    public void initData(View v) {
        Bundle args = getArguments();
        if (null != args) {
            couponStatus = (String) args.get("couponStatus");
        }
        presenter = new CouponListPresenter(this, couponStatus);
        // For example, status "0" gives adapter type 1 and "2" gives type 3. A non-numeric status
        // makes Integer.valueOf throw NumberFormatException.
        int couponType = Integer.valueOf(couponStatus) + 1;
        couponAdapter = new CouponListAdapter(couponType);
        recyclerView.setLinearLayout();
        // A 16dp gap converted to pixels for the current screen density, used by
        // SpaceItemDecoration below.
        int space = DensityUtil.dip2px(AppGlobals.getAppContext(), 16);
        recyclerView.setItemDivider(new SpaceItemDecoration(space));
        recyclerView.setAdapter(couponAdapter);
        // The first load does not ask for a reset, so the adapter receives the presenter's first
        // page with isReset false.
        presenter.loadCoupons(false);
    }

    @Override
    public void setListener(View v) {
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerViewLinearLayout.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Page index is reset only when the refresh is sent, so it starts from the first
                // page; loadCoupons(true) asks for the list to be replaced.
                if (NetworkUtils.isNetworkConnected(getContext())) {
                    presenter.updatePageIndex(false);
                    presenter.loadCoupons(true);
                    // The footer marks the end of the old list, so it is dropped before the new
                    // first page arrives.
                    if (footerAdded) {
                        recyclerView.removeFooterView(footerView);
                        footerAdded = false;
                    }
                } else {
                    // Ends the pull gesture's spinner even though nothing was requested.
                    recyclerView.setPullLoadMoreCompleted();
                    ToastUtil.showToast(R.string.net_work_notcool);
                }
            }

            @Override
            public void onLoadMore() {
                if (NetworkUtils.isNetworkConnected(getContext())) {
                    // The page index moves forward before the request, and passing false makes the
                    // result append rather than replace.
                    presenter.updatePageIndex(true);
                    presenter.loadCoupons(false);
                } else {
                    ToastUtil.showToast(R.string.net_work_notuse);
                    recyclerView.setPullLoadMoreCompleted();
                }
            }
        });

        noNetView.setOperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the no-network view for the loading view, then reloads from the first page
                // with a reset.
                noNetView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                presenter.updatePageIndex(false);
                presenter.loadCoupons(true);
            }
        });
    }

    /**
     * 状态不为"2"时重新加载列表
     */
    public void resetLoadState() {
        // A status of "2" never reloads here. Any other status restarts from the first page and
        // drops the footer, like a pull refresh.
        if (!TextUtils.equals("2", couponStatus)) {
            presenter.updatePageIndex(false);
            presenter.loadCoupons(true);
            if (footerAdded) {
                recyclerView.removeFooterView(footerView);
                footerAdded = false;
            }
        }
    }

    @Override
    public void dismissLoading() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListData(List list, boolean isReset) {
        // Posted through runOnUiThread so the adapter and view changes run on the main thread
        // whatever thread the presenter calls from.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // isReset tells the adapter whether to replace its items or append these ones.
                couponAdapter.addItems(list, isReset);
                recyclerView.setVisibility(View.VISIBLE);
                noNetView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void stopLoadMore() {
        recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void showEmptyView() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noNetView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showNoNetView() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only an empty list is swapped for the no-network view. Coupons already on screen
                // stay visible when a later request fails.
                if (couponAdapter.getItemCount() <= 0) {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    noNetView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void setHasMore(boolean hasMore) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recyclerView.setHasMore(hasMore);
                // Attaches the footer the first time the presenter reports no more pages. Later
                // false calls change only the load-more state.
                if (!hasMore && !footerAdded) {
                    recyclerView.addFooterView(footerView);
                    footerAdded = true;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is set only in initData, so it can still be null here.
        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * Gives each item the same gap on the left, right and top and none below. Each gap between two
     * items therefore equals one space, for example 16dp, not two.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.top = space;
            outRect.bottom = 0;
        }
    }
}
