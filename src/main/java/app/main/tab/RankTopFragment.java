/*
 * Builds the ranking tab: a ViewPager with a SmartTabLayout strip and one RankTopDetailFragment
 * page per named ranking returned through RankTopPresenterImpl. initData loads only when the
 * network is connected; otherwise it goes straight to the no-network view, whose button hides
 * itself and reloads. A successful first load arrives in setFirstLoadRankTopInfo, which builds the
 * pages and binds the adapter and the tabs. The header also has a search entry and an avatar. The
 * avatar is loaded once the user is logged in, and while logged out a click on it opens the login
 * screen.
 */
package app.main.tab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import app.util.AppPreferences;
import app.util.BitmapUtils;
import app.util.NetworkUtils;

import app.presenter.RankTopPresenter;
import app.presenter.RankTopPresenterImpl;
import app.presenter.view.RankTopView;

import app.fragment.RankTopDetailFragment;

import com.tormedex.activity.LoginActivity;
import com.tormedex.activity.search.SearchActivity;
import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.utils.LoginWayUtils;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.SelectableRoundedImageView;
import com.melroro.R;
import com.iss.app.IssActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import java.util.List;

public class RankTopFragment extends BaseFragment implements RankTopView {
    public ViewPager viewPager;
    public SmartTabLayout tabLayout;
    public RelativeLayout editLayout;
    public RelativeLayout progressLayout;
    public DianzhongDefaultView noNetView;
    public RankTopPresenter presenter;
    public RelativeLayout titleView;//根布局
    public SelectableRoundedImageView iconView;//头像；

    /**
     * Set once the avatar has been loaded, so later resumes skip reloading it.
     */
    public boolean iconExposed;

    /**
     * -10 means no page was chosen; bindTabs only moves the pager when the value differs.
     */
    public int selectPosition = -10;

    @Override
    public String getTagName() {
        return "MainCommonRankFragment";
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View view = inflater.inflate(R.layout.fragment_main_rank_top_style6, container, false);
        return view;
    }

    @Override
    public View getTitleView() {
        return titleView;
    }

    @Override
    public void initData(View view) {
        presenter = new RankTopPresenterImpl(this);
        if (NetworkUtils.isNetworkConnected(mActivity)) {
            // The first load passes false and the retry passes true as its first argument, each
            // with empty strings.
            presenter.loadMore(false, "", "");
        } else {
            // With no network the error view is shown without contacting the presenter.
            setLoadFail((Boolean) true);
        }

    }

    @Override
    public void initView(View view) {
        titleView = (RelativeLayout) view.findViewById(R.id.relative_title);
        editLayout = (RelativeLayout) view.findViewById(R.id.relative_edit);
        noNetView = (DianzhongDefaultView) view.findViewById(R.id.defaultview_nonet);
        progressLayout = (RelativeLayout) view.findViewById(R.id.relative_progressBar);
        tabLayout = (SmartTabLayout) view.findViewById(R.id.viewpagertab);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // Binding the tab strip here happens before any adapter is set; bindTabs binds it again
        // after the adapter arrives.
        tabLayout.setViewPager(viewPager);
        iconView = (SelectableRoundedImageView) view.findViewById(R.id.imageview_icon);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a user who logs in on another screen and comes back gets the
        // avatar filled in.
        exposeIcon();
    }

    /**
     * Loads the avatar into the icon at most once per fragment instance, and only when a bound
     * account is logged in. A logged-out user keeps retrying on every resume until login succeeds.
     */
    public void exposeIcon() {
        if (iconView != null) {
            if (!iconExposed) {
                if (AppPreferences.initWithContext(getContext()).isBindAccountLogin()) {
                    BitmapUtils.loadAvatar((Activity) getContext(), iconView);
                    iconExposed = true;
                }
            }
        }
    }

    public long lastClickTime = 0;

    @Override
    public void setListener(View view) {
        // Opens search on every click, without the one-second gate used by the avatar.
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到搜索
                SearchActivity.launch(mActivity);
            }
        });

        noNetView.setOperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error view is hidden before reloading, so a failed reload must call
                // setLoadFail again to show it.
                noNetView.setVisibility(View.GONE);
                presenter.loadMore(true, "", "");
            }
        });

        // The avatar is optional in the layout; without it no login entry is wired.
        if (iconView != null)
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-in users get no action from the avatar click.
                    if (!AppPreferences.initWithContext(getContext()).isBindAccountLogin()) {
                        long current = System.currentTimeMillis();
                        // ignore repeated clicks within one second
                        if (current - lastClickTime > (long) 1000) {
                            lastClickTime = current;
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            getContext().startActivity(intent);
                            // After starting LoginActivity it calls IssActivity.showActivity with
                            // the same context and records login action 14 with LoginWayUtils.
                            IssActivity.showActivity(getContext());
                            LoginWayUtils.getInstance().setLoginAction(14);
                        }
                    }
                }
            });
    }

    @Override
    public void setLoadFail(Boolean object) {
        dismissProgress();
        // The flag is kept as the view's tag. Progress is dismissed first, and the view then shows
        // the no-network image and message with operate state 0.
        noNetView.setTag(object);
        noNetView.setVisibility(View.VISIBLE);
        noNetView.setOprateTypeState(0);
        noNetView.setImageviewMark(R.drawable.ic_default_nonet);
        noNetView.settextViewTitle(getString(R.string.string_nonetconnect));
    }

    @Override
    public void dismissProgress() {
        // Only a visible progress layout is hidden, and showLoadProgresss only shows one that is
        // GONE, so both leave an INVISIBLE layout as it is.
        if (progressLayout.getVisibility() == View.VISIBLE) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadProgresss() {
        if (progressLayout.getVisibility() == View.GONE) {
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    public final FragmentPagerItems buildPagerItems(RankTopResBeanInfo rankTopResBeanInfo) {
        // Returns null when the response has no rankings, which bindTabs treats as nothing to
        // bind. Entries that are null or have an empty name get no page: three rankings with the
        // second unnamed give two tabs.
        if (!rankTopResBeanInfo.isContainsTops()) {
            return null;
        }
        List<RankTopResBeanInfo.RandTopBean> rankList = rankTopResBeanInfo.rankTopResBean;
        String utime = rankTopResBeanInfo.utime;
        FragmentPagerItems pages = FragmentPagerItems.with(getContext()).create();
        for (int i = 0; i < rankList.size(); i++) {
            RankTopResBeanInfo.RandTopBean rank = rankList.get(i);
            if (rank != null && !TextUtils.isEmpty(rank.name)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("top", rank);
                // Each page gets its own ranking under "top" and the response's shared update time
                // under "utime".
                bundle.putSerializable("utime", utime);
                pages.add(FragmentPagerItem.of(rank.name
                        , RankTopDetailFragment.class, bundle));
            }
        }
        return pages;
    }

    @Override
    public void setFirstLoadRankTopInfo(RankTopResBeanInfo rankTopResBeanInfo) {
        noNetView.setVisibility(View.GONE);
        bindTabs(rankTopResBeanInfo);
    }

    public void bindTabs(RankTopResBeanInfo rankTopResBeanInfo) {
        final FragmentPagerItems pages = buildPagerItems(rankTopResBeanInfo);
        // On null the pager keeps whatever adapter it had.
        if (pages == null) {
            return;
        }
        // The pages are managed by the child fragment manager, so they are tied to this fragment's
        // lifecycle.
        final FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // The selection waits for a posted run so the new adapter is in place first.
        // setCurrentItem with false jumps there without the scroll animation.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                if (selectPosition != -10) {
                    viewPager.setCurrentItem(selectPosition, false);
                }
            }
        });
    }

}
