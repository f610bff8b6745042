/*
 * Hosts one configurable main tab whose content comes from the MainTabBean passed under the "tab"
 * argument. initData picks the child fragment. A channel_type of "2" gets a WebViewFragment
 * pointed at the bean's action_url. Any other type gets a PlayLetPage and asks TempletPresenter2
 * to load templates for the channel. The presenter answers through the TempletView callbacks,
 * which feed the data into the PlayLetPage and switch between the loading view, the content and
 * the empty or no-network panel.
 */
package app.main.tab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import app.util.AppPreferences;

import local.PlayLetPage;
import local.WebViewFragment;

import app.presenter.TempletPresenter2;
import app.presenter.view.TempletView;

import com.tormedex.activity.search.SearchActivity;
import com.tormedex.bean.MainTabBean;
import com.tormedex.view.DianzhongDefaultView;
import com.melroro.R;

import java.util.List;

public class CommonFragment extends BaseFragment implements TempletView, View.OnClickListener {
    public final String tabTag = "MainCommenFragment";
    public TempletPresenter2 presenter;
    public RelativeLayout titleView;//根布局
    public FrameLayout contentLayout;//内容布局
    public RelativeLayout searchLayout;//搜索布局
    public DianzhongDefaultView noNetView;//无网布局；
    public LinearLayout loadingView;//加载布局；
    /**
     * Only set for non-web channels. It stays null for channel_type "2" or a missing bean, and
     * setTempletDatas then drops any data it receives.
     */
    public PlayLetPage contentFragment;
    /**
     * Kept from the tab bean so setTempletDatas passes the same channel to the PlayLetPage that
     * the presenter loaded for.
     */
    public String channelId;


    @Override
    public String getTagName() {
        return tabTag;
    }

    @Override
    public View getTitleView() {
        return titleView;
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View view = inflater.inflate(R.layout.fragment_main_commen, container, false);
        return view;
    }

    @Override
    public void initView(View view) {
        titleView = (RelativeLayout) view.findViewById(R.id.root_title_view);
        searchLayout = (RelativeLayout) view.findViewById(R.id.relative_edit);
        loadingView = (LinearLayout) view.findViewById(R.id.linearlayout_loading);
        noNetView = (DianzhongDefaultView) view.findViewById(R.id.defaultview_nonet);
        contentLayout = (FrameLayout) view.findViewById(R.id.fragment_content);
    }

    @Override
    public void initData(View view) {
        presenter = new TempletPresenter2(this);
        Bundle bundle = getArguments();
        MainTabBean mainTabBean = null;
        if (bundle != null) {
            mainTabBean = (MainTabBean) bundle.getSerializable("tab");
        }
        // Without a bean no child fragment is added and no load starts, so the layout stays as
        // inflated.
        if (mainTabBean == null) {
            return;
        }
        channelId = mainTabBean.channel_id;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (TextUtils.equals(mainTabBean.channel_type, "2")) {
            WebViewFragment webViewFragment = new WebViewFragment();
            Bundle argmentsBundle = new Bundle();
            argmentsBundle.putString("web_commen_url", mainTabBean.action_url);
            webViewFragment.setArguments(argmentsBundle);
            transaction.replace(R.id.fragment_container, webViewFragment).commit();
        } else {
            contentFragment = new PlayLetPage();
            transaction.replace(R.id.fragment_container, contentFragment).commit();
            // contentFragment is assigned before the load starts, so a callback will not stop at
            // the null guard in setTempletDatas. The person-read preference and the channel type
            // are sent along with the channel id.
            presenter.loadTemplets(channelId, AppPreferences.initWithContext(getContext()).getKeyPersonRead(),mainTabBean.channel_type);
        }
    }


    @Override
    public void setListener(View view) {
        // Relies on initView having set searchLayout. The time check debounces launches: with
        // lastSearchClickTime at 5000, a click at 5800 is ignored (800 ms), and one at 6001 opens
        // search and becomes the new mark.
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - lastSearchClickTime > 1000) {
                    lastSearchClickTime = currentTimeMillis;
                    SearchActivity.launch(getActivity());
                }
            }
        });
    }

    /**
     * Starts at 0, so the first search click always passes the one-second check.
     */
    public long lastSearchClickTime = 0;

    @Override
    public void onClick(View view) {
    }

    @Override
    public void setTempletDatas(List channlDatas) {
        if (contentFragment == null){
            return;
        }
        // The templates are handed over with the channel id, and then the spinner and any error
        // panel are hidden and the content is made visible.
        contentFragment.setChannelData(channlDatas,true,"",channelId,"nsc");
        hideLoadding();
        if (noNetView != null && noNetView.getVisibility() == View.VISIBLE) {
            noNetView.setVisibility(View.GONE);
        }
        if (contentLayout != null && contentLayout.getVisibility() != View.VISIBLE) {
            contentLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void hideLoadding() {
        // Only changes visibility while the loading view is showing, so repeated calls do nothing
        // more.
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyView() {
        // The empty state is drawn only while the content layout is hidden. Once templates have
        // been shown, a later empty result leaves them on screen. It reuses the no-network panel
        // with the empty-state image and texts.
        if (contentLayout != null && contentLayout.getVisibility() != View.VISIBLE) {
            noNetView.setImageviewMark(R.drawable.ic_default_empty);
            noNetView.settextViewTitle(getActivity().getString(R.string.string_store_empty));
            noNetView.setTextviewOper(getActivity().getString(R.string.string_store_oper));
            if (noNetView != null && noNetView.getVisibility() != View.VISIBLE) {
                noNetView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showNoNetView() {
        // Same gate as showEmptyView, but it fills the shared panel with the no-network image,
        // message and retry text.
        if (contentLayout != null && contentLayout.getVisibility() != View.VISIBLE) {
            noNetView.setImageviewMark(R.drawable.ic_default_nonet);
            noNetView.settextViewTitle(getActivity().getString(R.string.string_nonetconnect));
            noNetView.setTextviewOper(getActivity().getString(R.string.string_reference));
            if (noNetView != null && noNetView.getVisibility() != View.VISIBLE) {
                noNetView.setVisibility(View.VISIBLE);
            }
        }
    }

}
