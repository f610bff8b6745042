package app.main.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melroro.R;
import com.tormedex.AppContext;
import com.tormedex.activity.search.SearchActivity;
import com.tormedex.bean.ShelfNotificationBean;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.bean.Store.TempletsInfo;
import com.tormedex.view.DianzhongDefaultView;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ShelfNotificationDialog;
import app.presenter.ChannelPresenter;
import app.presenter.TempletPresenter2;
import app.presenter.view.ChannelListView;
import app.presenter.view.TempletView;
import app.util.AppPreferences;
import local.PlayLetPage;

/**
 * The store tab: the store's channels in a strip, and the templets of the chosen channel below.
 */
public class StorePage extends BaseTabFragment implements ChannelListView, TempletView {
    public ChannelPresenter presenter;
    public TempletPresenter2 templetPresenter;
    public LinearLayout titleView;
    public LinearLayout channelStrip;
    public FrameLayout contentLayout;
    public DianzhongDefaultView noNetView;
    public View loadingView;
    public PlayLetPage contentFragment;
    public List<SubTempletInfo> channels = new ArrayList<>();
    public String channelId = "";

    @Override
    public String getTagName() {
        return "StorePage";
    }

    @Override
    public View getTitleView() {
        return titleView;
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store_page, container, false);
    }

    @Override
    public void initView(View view) {
        titleView = view.findViewById(R.id.root_title_view);
        channelStrip = view.findViewById(R.id.layout_channels);
        contentLayout = view.findViewById(R.id.fragment_content);
        noNetView = view.findViewById(R.id.defaultview_nonet);
        loadingView = view.findViewById(R.id.linearlayout_loading);
    }

    @Override
    public void initData(View view) {
        presenter = new ChannelPresenter(this);
        templetPresenter = new TempletPresenter2(this);
        contentFragment = new PlayLetPage();
        // commit runs later, so the child page is attached only after this method returns.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, contentFragment).commit();
        // The first load passes true, while a retry from the no-network view passes false.
        presenter.loadChannelData("", AppPreferences.initWithContext(getContext()).getKeyPersonRead(), true);
    }

    @Override
    public void setListener(View view) {
        view.findViewById(R.id.relative_edit).setOnClickListener(v -> SearchActivity.launch(getActivity()));
        // The retry swaps the no-network view for the loading view before reloading.
        noNetView.setOperClickListener(v -> {
            noNetView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            presenter.loadChannelData("", AppPreferences.initWithContext(getContext()).getKeyPersonRead(), false);
        });
    }

    /**
     * The store's home page: its templets are shown at once, and a channel templet ("pd0"), when
     * there is one, gives the strip of channels above them.
     */
    @Override
    public void setChannelDatas(TempletsInfo templetsInfo) {
        AppContext.setTempletsInfo(templetsInfo);
        // Cleared first so that a reload doesn't append a second copy of the strip.
        channels.clear();
        channelStrip.removeAllViews();
        for (TempletInfo templet : templetsInfo.getSection()) {
            // The first "pd0" templet that yields valid channels fills the strip. A "pd0" that
            // yields none lets a later one fill it.
            if ("pd0".equals(templet.type) && channels.isEmpty()) {
                channels.addAll(templet.getValidChannels());
            }
        }
        for (SubTempletInfo channel : channels) {
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_store_channel, channelStrip, false);
            textView.setText(channel.title);
            textView.setOnClickListener(v -> selectChannel(channel));
            channelStrip.addView(textView);
        }
        // The home templets show even when there is no channel strip.
        setTempletDatas(templetsInfo.getSection());
    }

    public void selectChannel(SubTempletInfo channel) {
        // Kept so that the content page gets it with the templets that load next; it is "" until a
        // channel is picked.
        channelId = channel.id;
        for (int i = 0; i < channelStrip.getChildCount(); i++) {
            // Strip children were added in the same order as channels, so child i is channel i.
            // The match is by identity.
            channelStrip.getChildAt(i).setSelected(channels.get(i) == channel);
        }
        presenter.reportChannelClick(channel);
        templetPresenter.loadTemplets(channel.id, AppPreferences.initWithContext(getContext()).getKeyPersonRead(), "");
    }

    @Override
    public void setTempletDatas(List templetsList) {
        // Both the home templets and a channel's templets land here.
        contentFragment.setChannelData(templetsList, true, "", channelId, "nsc");
        hideLoadding();
        noNetView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The store's notices come one at a time, in a dialog.
     */
    @Override
    public void setChannelTemplets(List templetsList) {
        ShelfNotificationDialog dialog = new ShelfNotificationDialog(getActivity());
        dialog.setChannelCallback(presenter);
        // Only the first element is shown, and it must be a ShelfNotification. An empty list
        // throws IndexOutOfBoundsException.
        dialog.loadAndShow((ShelfNotificationBean.ShelfNotification) templetsList.get(0), "书城");
    }

    @Override
    public void hideLoadding() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        // Shown only while no content is visible, so a failed reload leaves the old content up.
        if (contentLayout.getVisibility() != View.VISIBLE) {
            noNetView.setImageviewMark(R.drawable.ic_default_empty);
            noNetView.settextViewTitle(getString(R.string.string_store_empty));
            noNetView.setTextviewOper(getString(R.string.string_store_oper));
            noNetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoNetView() {
        // Same rule as the empty view: the content already shown stays.
        if (contentLayout.getVisibility() != View.VISIBLE) {
            noNetView.setImageviewMark(R.drawable.ic_default_nonet);
            noNetView.settextViewTitle(getString(R.string.string_nonetconnect));
            noNetView.setTextviewOper(getString(R.string.string_reference));
            noNetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume. setStatusBarColor skips it while the tab is hidden.
        setStatusBarColor();
    }
}
