/*
 * Price screen contract: refresh the view; getActivity here returns a Context, not an Activity, so
 * callers needing Activity must cast.
 */
package app.presenter.view;

import android.content.Context;

public interface PriceView extends BaseView {

    /**
     * 刷新界面
     */
    void referencePriceView();
    Context getActivity();

}
