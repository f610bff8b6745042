/*
 * Exposes the host activity and a call to show a sign legal dialog.
 */
package app.presenter.view;

import android.app.Activity;

public interface SignView extends BaseView {

    void showSignLegalDialog();

    Activity getActivity();
}
