package local;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tormedex.net.WebManager;
import com.tormedex.sonic.DzCacheLayout;
import com.melroro.R;

import app.main.tab.BaseFragment;
import app.sonic.AppContextProvider;

/**
 * A main tab whose channel is a web page: shows the page at the "web_commen_url" argument.
 */
public class WebViewFragment extends BaseFragment {
    public DzCacheLayout cacheLayout;

    @Override
    public String getTagName() {
        return "WebViewFragment";
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_view, container, false);
    }

    @Override
    public void initView(View view) {
        cacheLayout = view.findViewById(R.id.dzCacheLayout);
    }

    @Override
    public void initData(View view) {
        // The bridge is set up before loadUrl below, so it is in place when the page starts.
        new WebManager(getActivity(), cacheLayout.getWebView(), "from_common").initJsBridge();
        Bundle arguments = getArguments();
        // With no arguments nothing is loaded. A missing "web_commen_url" passes null to loadUrl.
        if (arguments != null) {
            cacheLayout.loadUrl(arguments.getString("web_commen_url"));
        }
    }

    @Override
    public void setListener(View view) {
        cacheLayout.setOnWebLoadListener(new DzCacheLayout.OnWebLoadListener() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // AppContextProvider.handleUrl decides, for every URL the page opens, whether the
                // app handles it. This fragment's tag names the caller.
                return AppContextProvider.handleUrl(getActivity(), true, webView, url, getTagName());
            }

            @Override
            public void onPageLoaded(WebView webView, String url) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The layout is released after the view is gone. It is not used again until initView runs
        // for a new view.
        cacheLayout.release();
    }
}
