/*
 * Trailing "more" row of the retain list. Tapping anywhere on it opens Main2Activity with the
 * argument 1 and then finishes the hosting Activity, so it must be built with an Activity context.
 */
package com.tormedex.view.retain;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.tormedex.activity.Main2Activity;
import com.melroro.R;

public class RetainBookMoreView extends FrameLayout {

    public Context context;

    public RetainBookMoreView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public final void init() {
        initView();
        initData();
        initClick();
    }

    public final void initData() {
    }

    public final void initClick() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openMore();
            }
        });
    }

    public final void initView() {
        // Gives the row the full parent width and a height that wraps its content before the
        // layout is inflated into it.
        this.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.view_retain_book_more, this);
    }

    public void openMore() {
        Main2Activity.launch(getContext(), 1);
        ((Activity) getContext()).finish();
    }
}
