/*
 * A footer row that shows paging load status. setState hides the row at End. At Failed it shows a
 * failure message without the spinner. For any other state it shows the spinner with a loading
 * message. Setting the current state again returns early, so the views only change when the state
 * changes.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.view.PageView.LoadingView;
import com.tormedex.view.PageView.PageState;
import com.melroro.R;

public class LD0View extends LinearLayout {


    /**
     * Starts as null, so the first setState call always applies.
     */
    public PageState state;

    public LoadingView loadingView;
    public TextView textView;

    public LD0View(Context context) {
        super(context);
        initView(context, null);
    }

    public PageState getState() {
        return state;
    }

    public final void initView(Context context, AttributeSet attrs) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.page_loading_footer, this);
        loadingView = (LoadingView) findViewById(R.id.loadding);
        textView = (TextView) findViewById(R.id.textview);
    }

    public void setState(PageState state) {

        if (state == this.state) {
            return;
        }
        this.state = state;
        switch (state) {
            case End:
                setVisibility(View.GONE);
                break;
            case Failed:
                setVisibility(View.VISIBLE);
                if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                }
                textView.setText("加载失败，上拉重试");
                break;
            // Covers every PageState except End and Failed.
            default:
                setVisibility(View.VISIBLE);
                if (loadingView != null && loadingView.getVisibility() == View.GONE) {
                    loadingView.setVisibility(View.VISIBLE);
                }
                textView.setText("加载中...");
                break;
        }
    }


}
