/*
 * Shows the second-level entries of one rank in a vertical list, marks the selected entry, and
 * when an entry is clicked passes the rank id and the new second id to RankTopActivity.lauch.
 * initData reads the "top" bean, "second" and "utime" from the arguments, picks secondId, then
 * hands the entries to setRankData, which builds the adapter. rankId and secondId are joined by
 * buildRankKey, which getPI returns as the page identifier. When onDataLoaded reports a first page
 * and an update time exists, a tip slides in, stays for a second and slides out.
 */
package app.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;

import com.tormedex.activity.RankTopActivity;
import com.tormedex.bean.RankTopResBeanInfo;
import com.melroro.R;

import view.RankListView;

import app.presenter.ShelfActionCallback;
import app.presenter.RankListPresenter;

import app.adapter.RankChildAdapter;

import app.main.tab.BaseFragment;

import java.util.List;

public class RankTopDetailFragment2 extends BaseFragment  implements RankListView {

    public RecyclerView recyclerView;
    public TextView tipsView;
    public RankChildAdapter adapter;
    /**
     * All three start empty; rankId and secondId stay empty if initData returns early or has no
     * arguments.
     */
    public String rankId = "";
    public String secondId = "";
    public String updateTime = "";
    /**
     * Created only in initData when arguments exist, so onDestroy checks it for null before
     * calling destroy.
     */
    public ShelfActionCallback presenter;

    @Override
    public String getTagName() {
        return "RankTopDetailFragment";
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_channel_rank_child, container, false);
    }

    @Override
    public void initView(View v) {
        recyclerView = v.findViewById(R.id.recyclerViewList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        tipsView = (TextView) v.findViewById(R.id.rank_tips);
    }

    @Override
    public void setListener(View v) {

    }

    @Override
    public void initData(View v) {
        // setRankData uses recyclerView, so initView must run before this method.
        Bundle bundle = getArguments();
        if (bundle != null) {
            presenter = new RankListPresenter(this);
            // Without a "top" bean the method returns, leaving no adapter on the list.
            RankTopResBeanInfo.RandTopBean rankTopBean = (RankTopResBeanInfo.RandTopBean) bundle.getSerializable("top");
            if (rankTopBean == null) {
                return;
            }
            String rSecond = bundle.getString("second");
            // This may be null when "utime" is absent; TextUtils.isEmpty in onDataLoaded treats
            // null as empty, so no tip is shown.
            updateTime = bundle.getString("utime");
            List<RankTopResBeanInfo.RandSecondBean> list = rankTopBean.rankSecondResBeans;
            rankId = rankTopBean.id;
            // With no "second" argument the first entry is selected, or none when the list is
            // null or empty.
            if (TextUtils.isEmpty(rSecond)) {
                secondId = (list != null && !list.isEmpty()) ? list.get(0).id : "";
            } else {
                secondId = rSecond;
            }
            setRankData(list);
        }
    }

    @Override
    public String getPI() {
        // Example: rankId "12" and secondId "3" give the key "12_3".
        if (!TextUtils.isEmpty(buildRankKey())) {
            return buildRankKey();
        } else {
            return super.getPI();
        }
    }

    /**
     * Scans in order and returns the first entry whose id equals secondId. Example: ids [a, b, c]
     * with secondId "b" give 1. It falls back to 0 when nothing matches, including on an empty
     * list.
     */
    public final int indexOfSecond(List<RankTopResBeanInfo.RandSecondBean> randSecondBeanSet) {
        for (int i = 0; i < randSecondBeanSet.size(); i++) {
            if (TextUtils.equals(randSecondBeanSet.get(i).id, secondId)) {
                return i;
            }
        }
        return 0;
    }

    public void setRankData(List<RankTopResBeanInfo.RandSecondBean> randSecondBeans) {

        // The adapter is created once and reused by later calls.
        if (adapter == null) {
            adapter = new RankChildAdapter(getContext());
        }
        // A null list leaves the RecyclerView without an adapter.
        if (randSecondBeans != null) {
            int index = indexOfSecond(randSecondBeans);
            adapter.setData(randSecondBeans, index);
            recyclerView.setAdapter(adapter);
            // Each call sets a new listener, replacing the previous one.
            adapter.setOnRankClickListener(new RankChildAdapter.OnRankClickListener() {
                @Override
                public void onRankClick(RankTopResBeanInfo.RandSecondBean randSecondBean) {
                    onSecondSelected(randSecondBean);
                }
            });
        }
    }

    public void onSecondSelected(RankTopResBeanInfo.RandSecondBean randSecondBean) {
        if (randSecondBean != null) {
            // secondId is updated first so that buildRankKey reflects the new selection.
            secondId = randSecondBean.id;
            RankTopActivity.lauch(getActivity(), rankId, secondId);
        }
    }

    public String buildRankKey() {
        return rankId + "_" + secondId;
    }

    public final void showUpdateTime(String updateTime) {
        // The tip shows only when the host is a RankTopActivity, its tip status reads false and
        // this fragment is user-visible; setTipsStatus is called before showing the tip.
        if ((getActivity() != null) && (getActivity() instanceof RankTopActivity)) {
            if (!((RankTopActivity) getActivity()).getTipsStatus() && getUserVisibleHint()) {
                ((RankTopActivity) getActivity()).setTipsStatus();
                tipsView.setText("更新时间：" + updateTime);
                showTips();
            }
        }
    }

    public final void hideTips() {
        // 27 dp is converted to pixels and used as the slide distance. The tip moves up from 0 to
        // minus that distance over 400 ms after a 1000 ms delay, then becomes GONE.
        int dimens = DensityUtil.dip2px(getActivity(), 27);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tipsView, "translationY", 0.0f, -dimens);
        objectAnimator.setDuration(400);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                tipsView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        objectAnimator.setStartDelay(1000);
        objectAnimator.start();
    }

    public final void showTips() {
        int dimens = DensityUtil.dip2px(getActivity(), 27);
        // The tip slides down from minus 27 dp to 0 over 300 ms and becomes visible as the slide
        // starts. On end it chains into hideTips, so one cycle lasts 300 + 1000 + 400 = 1700 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tipsView, "translationY", -dimens, 0.0f);
        objectAnimator.setDuration(300);
        objectAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
                tipsView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                hideTips();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        objectAnimator.start();
    }

    @Override
    public void onError() {

        isAdded();
    }

    @Override
    public void showView() {

    }

    @Override
    public void showEmpty() {

        isAdded();
    }

    @Override
    public void onInfoLoaded(RankTopResBeanInfo rankTopResBeanInfo) {

    }

    @Override
    public void showLoadProgresss() {

    }

    @Override
    public void stopLoadMore() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onDataLoaded(List list, boolean isLoadMore) {
        // Load-more pages skip the tip, so only a first page can trigger it.
        if (!isLoadMore) {
            if (!TextUtils.isEmpty(updateTime)) {//提示更新时间
                showUpdateTime(updateTime);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
