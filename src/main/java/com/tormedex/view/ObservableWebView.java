package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the app's full-page web screens.
 */
public class ObservableWebView extends WebView {

    /**
     * Both constructors pass straight to WebView; nothing else is added.
     */
    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
