/*
 * Lets a caller hand the implementing screen a refreshed catalog list for one book id, and exposes
 * the host activity.
 */
package app.presenter.view;

import android.app.Activity;

import java.util.ArrayList;

public interface BookDetailRefreshView extends BaseView {

    Activity getActivity();

    void notifyBookDetailRefresh(ArrayList catalogItemArrayList, String bookid);

}
