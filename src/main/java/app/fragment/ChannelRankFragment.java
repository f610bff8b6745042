/*
 * Shows ranking lists as swipeable tabs, one page per named list. initData creates the
 * RankTopPresenterImpl and requests the list set, or shows the no-network view when offline. The
 * presenter answers through the RankTopView callbacks here: progress show/hide,
 * setFirstLoadRankTopInfo with the data, or setLoadFail. buildPagerItems turns each named entry
 * into a RankTopDetailFragment2 page with its arguments, and showRankTops installs those pages in
 * the ViewPager. It then rebinds the tab strip and, after the pager has processed the new adapter,
 * jumps to the preselected page.
 */
package app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import app.util.NetworkUtils;

import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.view.DianzhongDefaultView;
import com.melroro.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import app.presenter.view.RankTopView;
import app.presenter.RankTopPresenter;
import app.presenter.RankTopPresenterImpl;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import app.main.tab.BaseFragment;

import java.util.List;

public class ChannelRankFragment extends BaseFragment implements RankTopView {

    public DianzhongDefaultView defaultView;
    public ViewPager viewPager;
    public RelativeLayout progressBar;
    public SmartTabLayout tabLayout;
    public RankTopPresenter presenter;
    /** The page of the initially chosen list, -10 while none matched. */
    public int selectPosition = -10;
    /**
     * Id of the list to open first, and the value handed to that list's page under "second";
     * initData clears both to empty before its first request.
     */
    public String selectedId = "";
    public String selectedSecondId = "";

    @Override
    public void dismissProgress() {
        // Only switches visibility when the spinner is showing, so repeated calls leave the view
        // untouched.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTagName() {
        return "ChannelRankFragment";
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channelrankpage, container, false);
        return view;
    }

    @Override
    public void initData(View view) {
        // The presenter exists only once initData has run, which is why onDestroy checks it for
        // null.
        presenter = new RankTopPresenterImpl(ChannelRankFragment.this);
        // With no connection, no request is made and the failure view is shown straight away.
        if (NetworkUtils.isNetworkConnected(getContext())) {
            selectedId = "";
            selectedSecondId = "";
            presenter.refresh(false, "", "");
        } else {
            setLoadFail(true);
        }
    }

    @Override
    public void initView(View view) {
        defaultView = (DianzhongDefaultView) view.findViewById(R.id.defaultview_nonet);
        progressBar = (RelativeLayout) view.findViewById(R.id.relative_progressBar);
        tabLayout = (SmartTabLayout) view.findViewById(R.id.viewpagertab);
        tabLayout.setDefaultTabTextColor(getResources().getColor(R.color.color_3a4a5a));
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.color_3a4a5a));

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void setFirstLoadRankTopInfo(RankTopResBeanInfo rankTopResBeanInfo) {
        // Hides any earlier failure view before the pages are built.
        defaultView.setVisibility(View.GONE);
        showRankTops(rankTopResBeanInfo);
    }

    @Override
    public void setListener(View view) {
        defaultView.setOperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry button hides the failure view and asks the presenter again with empty
                // selection arguments; the stored selection fields are not cleared here.
                defaultView.setVisibility(View.GONE);
                presenter.refresh(true, "", "");
            }
        });
    }

    /**
     * 加载排行榜分榜
     *
     * @param rankTopResBeanInfo rankTopResBeanInfo
     */
    public void showRankTops(RankTopResBeanInfo rankTopResBeanInfo) {
        // A null result means the response held no lists, and the current adapter and tabs stay as
        // they were.
        FragmentPagerItems pagerItems = buildPagerItems(rankTopResBeanInfo);
        if(pagerItems == null){
            return;
        }
        FragmentPagerItemAdapter pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pagerItems);
        viewPager.setAdapter(pagerAdapter);
        // Binding again after the adapter is set lets the tab strip build its tabs from the new
        // page titles.
        tabLayout.setViewPager(viewPager);
        // Posting defers the jump until the pager has handled the new adapter; with no match the
        // sentinel -10 leaves the pager on its first page.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                if (selectPosition != -10) {
                    viewPager.setCurrentItem(selectPosition, false);
                }
            }
        });
    }

    public final FragmentPagerItems buildPagerItems(RankTopResBeanInfo rankTopResBeanInfo) {
        FragmentPagerItems pagerItems = null;
        // When isContainsTops is false this returns null, and the caller treats that as nothing to
        // show.
        if (rankTopResBeanInfo.isContainsTops()) {
            List<RankTopResBeanInfo.RandTopBean> bestTopMaleBeans = rankTopResBeanInfo.rankTopResBean;
            String utime = rankTopResBeanInfo.utime;
            pagerItems = FragmentPagerItems.with(getContext()).create();
            // Reset on every build so a match left over from an earlier response cannot move the
            // pager.
            selectPosition = -10;
            for (int i = 0; i < bestTopMaleBeans.size(); ++i) {
                RankTopResBeanInfo.RandTopBean bestTopBean = bestTopMaleBeans.get(i);
                // Entries that are null or have no name get no page, since the name is the tab
                // title.
                if (bestTopBean == null || TextUtils.isEmpty(bestTopBean.name)) {
                    continue;
                }
                Bundle maleTopB = new Bundle();
                maleTopB.putSerializable("top", bestTopBean);
                maleTopB.putSerializable("utime", utime);
                // TextUtils.equals treats two nulls as equal and compares content otherwise, so a
                // list id of "" also matches the cleared selectedId.
                if (TextUtils.equals(selectedId, bestTopBean.id)) {
                    //设置初始榜单
                    selectPosition = i;
                    maleTopB.putSerializable("second", selectedSecondId);
                }
                // Each page is a RankTopDetailFragment2 titled with the list name, built from the
                // bundle above.
                pagerItems.add(FragmentPagerItem.of(bestTopBean.name,
                        RankTopDetailFragment2.class, maleTopB));
            }
        }
        return pagerItems;
    }

    @Override
    public void setLoadFail(Boolean isModelChannelType) {
        dismissProgress();
        // The Boolean argument is stored as the failure view's tag so whoever reads the view later
        // can get it back.
        defaultView.setTag(isModelChannelType);
        defaultView.setVisibility(View.VISIBLE);
        defaultView.setOprateTypeState(0);
        defaultView.setImageviewMark(R.drawable.ic_default_nonet);
        defaultView.settextViewTitle(getString(R.string.string_nonetconnect));
    }

    @Override
    public void showLoadProgresss() {
        // Mirrors dismissProgress: only a hidden spinner is made visible.
        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

}
