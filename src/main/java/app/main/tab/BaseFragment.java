package app.main.tab;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.iss.app.IssActivity;
import com.tormedex.event.EventMessage;
import com.melroro.R;

/**
 * Base of the app's fragments: the view comes from inflate, then initView, initData and
 * setListener run on it, in that order.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Stays null unless the fragment is attached to an IssActivity; every helper below is then a
     * no-op.
     */
    public IssActivity mActivity;

    public abstract View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initView(View view);

    public abstract void initData(View view);

    public abstract void setListener(View view);

    public abstract String getTagName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IssActivity) {
            mActivity = (IssActivity) context;
        }
    }

    /** The app's events reach a fragment that registers itself with the event bus here, on the main thread. */
    public void onEventMainThread(EventMessage eventMessage) {
    }

    /**
     * Dropped without running when mActivity is null.
     */
    public void runOnUiThread(Runnable runnable) {
        if (mActivity != null) {
            mActivity.runOnUiThread(runnable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first, because initData and setListener use the view fields it sets.
        View view = inflate(inflater, container, savedInstanceState);
        initView(view);
        initData(view);
        setListener(view);
        return view;
    }

    /**
     * The view that sits under the status bar, if the page has one.
     */
    public View getTitleView() {
        return null;
    }

    public void setStatusBarColor() {
        // Skipped while hidden, so a hidden tab doesn't recolor the bar of the one shown.
        if (mActivity != null && !isHidden()) {
            mActivity.getWindow().setStatusBarColor(ContextCompat.getColor(mActivity, R.color.common_backgroud_day_color));
        }
    }

    /**
     * Defaults to the tag name.
     */
    public String getPI() {
        return getTagName();
    }

    public String getPS() {
        return null;
    }

    public boolean needUmengPv() {
        return true;
    }

    public boolean isCustomPv() {
        return false;
    }

    /**
     * Whether the page draws under the status bar.
     */
    public boolean getSupportImmerse() {
        return false;
    }

    // The view methods that presenters call on a fragment (BaseView) go to its IssActivity.

    public void showDialog(CharSequence msg) {
        if (mActivity != null) {
            mActivity.showDialog(msg);
        }
    }

    public void dissMissDialog() {
        if (mActivity != null) {
            mActivity.dissMissDialog();
        }
    }

    public void showDialogByType(int type) {
        if (mActivity != null) {
            // The message passed along is always "".
            mActivity.showDialogByType(type, "");
        }
    }

    public void showMessage(int resId) {
        if (mActivity != null) {
            mActivity.showMessage(resId);
        }
    }

    public void showMessage(String msg) {
        if (mActivity != null) {
            mActivity.showMessage(msg);
        }
    }
}
