package ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialogs: once the content is set, it finds its views (initView), fills them
 * (initData) and sets their listeners (setListener).
 */
public abstract class BaseDialog extends Dialog {
    public Context mContext;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void setListener();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Both setContentView forms run the three hooks each time content is set, in this order,
        // after the layout is in place.
        afterContentSet();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        afterContentSet();
    }

    private void afterContentSet() {
        // initView runs first so the views it finds exist before initData fills them and
        // setListener wires them.
        initView();
        initData();
        setListener();
    }

    /** Moves the dialog's window by x and y pixels from where its gravity puts it. */
    public void setProperty(int x, int y) {
        Window window = getWindow();
        // With no window the call does nothing; the offsets count from where the window's gravity
        // puts it.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = x;
            params.y = y;
            window.setAttributes(params);
        }
    }

    /** Sets up the dialog's window; a dialog that needs its own placement overrides it. */
    public void setProperty() {
    }

    /** Whether the dialog may be shown now: not while it is already showing. */
    public boolean canShow() {
        return !isShowing();
    }
}
