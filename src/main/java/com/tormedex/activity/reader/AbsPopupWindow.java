package com.tormedex.activity.reader;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Base of the app's pop-up windows: setting the content view finds its views, fills them and sets
 * their listeners, in that order.
 */
public abstract class AbsPopupWindow extends PopupWindow {

    public AbsPopupWindow(Context context) {
        super(context);
    }

    @Override
    public void setContentView(View contentView) {
        // The super call comes first, so the view is the window's own before the hooks look inside
        // it. A null view skips all three hooks.
        super.setContentView(contentView);
        if (contentView != null) {
            initView(contentView);
            initData(contentView);
            setListener(contentView);
        }
    }

    public abstract void initView(View contentView);

    public abstract void initData(View contentView);

    public abstract void setListener(View contentView);
}
