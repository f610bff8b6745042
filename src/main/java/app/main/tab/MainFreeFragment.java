/*
 * Shows a web page for one tab in a cached web layout, under a title whose right button opens
 * search. initView registers for events and finds the two views. initData attaches a JS bridge,
 * asks FreeUrlProvider for this tab's URL and loads it, and marks needsReload if there is no
 * network so that onResume loads the URL again once connected. Link clicks inside the page go to
 * AppContextProvider.handleUrl. A matching event or onRefreshFragment reloads the page, the layout
 * is released with the view, and the event registration is dropped in onDestroy.
 */
package app.main.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.util.NetworkUtils;

import com.tormedex.activity.search.SearchActivity;
import com.tormedex.event.EventBusUtils;
import com.tormedex.event.EventMessage;
import com.tormedex.lib.utils.ALog;
import com.tormedex.net.WebManager;
import com.tormedex.sonic.DzCacheLayout;
import com.tormedex.view.DianZhongCommonTitle;
import com.melroro.R;

import app.presenter.FreeUrlProvider;
import app.sonic.AppContextProvider;
import app.tracking.TrackingKeys;

public class MainFreeFragment extends BaseTabFragment {
    public DzCacheLayout cacheLayout;
    public DianZhongCommonTitle commonTitle;
    /**
     * Holds the URL most recently loaded, not the page content itself.
     */
    public String pageContent;
    public FreeUrlProvider cacheStore;
    /**
     * Set only by initData when the device is offline, and cleared once onResume has loaded the
     * page again.
     */
    public boolean needsReload;
    /**
     * Time of the last accepted tap on the title's right button, used to ignore taps less than one
     * second apart.
     */
    public long lastClickTime = 0;

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_free, container, false);
    }

    @Override
    public void initView(View view) {
        // Matched by the unregister call in onDestroy, not in onDestroyView.
        EventBusUtils.register(this);
        this.cacheLayout = view.findViewById(R.id.dzCacheLayout);
        this.commonTitle = view.findViewById(R.id.commontitle);
    }

    @Override
    public String getTagName() {
        return "MainFreeFragment";
    }

    @Override
    public void initData(View view) {
        // The WebManager is not kept; initJsBridge binds it to the layout's WebView with the
        // "from_main_store" tag.
        new WebManager(mActivity, cacheLayout.getWebView(), "from_main_store").initJsBridge();
        this.cacheStore = new FreeUrlProvider(getActivity());
        this.pageContent = this.cacheStore.getUrlForTab("MainFreeFragment");
        this.cacheLayout.loadUrl(this.pageContent);
        // The load is still attempted while offline; the flag only lets onResume retry it later.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            this.needsReload = true;
        }
    }


    @Override
    public View getTitleView() {
        return commonTitle;
    }

    @Override
    public void onResume() {
        ALog.d("MainFreeFragment onResume");
        // Both checks are needed: a page first opened offline has the flag set, so the first
        // resume with network reloads it, and clearing the flag stops later resumes from reloading
        // again.
        if (this.needsReload && NetworkUtils.isNetworkConnected(getActivity())) {
            this.pageContent = this.cacheStore.getUrlForTab("MainFreeFragment");
            this.cacheLayout.loadUrl(this.pageContent);
            this.needsReload = false;
        }
        super.onResume();
        setStatusBarColor();
    }


    @Override
    public void setListener(View view) {
        if (commonTitle != null) {
            commonTitle.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    long curTime = System.currentTimeMillis();
                    // The first tap always passes because lastClickTime starts at 0. Taps at 5000,
                    // 5600 and 6100 ms: the first is accepted, the second is ignored (600 is not
                    // above 1000), and the third is accepted (1100). Ignored taps do not move
                    // lastClickTime.
                    if (curTime - lastClickTime > 1000) {
                        lastClickTime = curTime;
                        SearchActivity.launch(getActivity());
                    }

                }
            });
        }

        cacheLayout.setOnWebLoadListener(new DzCacheLayout.OnWebLoadListener() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String str) {
                // The boolean from handleUrl is handed back to the WebView to decide whether the
                // listener takes over this URL; the tab's tracking key travels with it.
                return AppContextProvider.handleUrl(getActivity(), true, view, str, TrackingKeys.FREE_TAB);
            }

            @Override
            public void onPageLoaded(WebView view, String url) {

            }
        });
    }


    /**
     * 接收对象
     *
     * @param eventMessage 返回的eventMessage对象
     */
    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        String type = eventMessage.getType();
        int requestcode = eventMessage.getRequestCode();
        // Only this type paired with request code 30125 triggers a reload; every other event is
        // ignored.
        if ("type_turndzrecharge".equals(type) && requestcode == 30125) {
            onRefreshFragment();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against release when initView never found the layout.
        if (cacheLayout != null) {
            this.cacheLayout.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onRefreshFragment() {
        super.onRefreshFragment();
        this.cacheLayout.reload();
    }
}
