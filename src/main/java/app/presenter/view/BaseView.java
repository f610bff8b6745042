package app.presenter.view;

import android.content.Context;

/**
 * What every screen offers its presenter: its context, the loading dialog and short messages.
 * IssActivity implements it for the activities.
 */
public interface BaseView {

    /**
     * The Context comes from the view, so presenters can reach resources without holding an
     * Activity.
     */
    Context getContext();

    void showDialog(CharSequence msg);

    void dissMissDialog();

    void showDialogByType(int type);

    /**
     * The message is given by string resource id; the String overload below shows the text as it
     * is.
     */
    void showMessage(int resId);

    void showMessage(String msg);
}
