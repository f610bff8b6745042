/*
 * Handles a failed connection for a ConnectionManager by choosing one path from what the
 * ConnectionResult offers: launch its resolution, show an error dialog, show an updating dialog,
 * or report the failure.
 */
package app.api;

import android.app.Dialog;
import android.app.PendingIntent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;

import com.google.android.gms.common.internal.Preconditions;

public final class ConnectionResolver implements Runnable {
    public final ConnectionManager manager;
    public final ResultStatus resultHolder;

    public ConnectionResolver(
            ConnectionManager manager, ResultStatus resultHolder) {
        this.manager = manager;
        this.resultHolder = resultHolder;
    }

    @Override
    public final void run() {
        // Does nothing once the manager is no longer active.
        if (!manager.active) {
            return;
        }
        ConnectionResult connectionResult = resultHolder.getConnectionResult();
        // A resolution is tried first, so a resolvable result never reaches the dialog branches;
        // the intent carries the holder's error code and uses request code 1.
        if (connectionResult.hasResolution()) {

            ConnectionManager manager = this.manager;
            manager.mLifecycleFragment.startActivityForResult(
                    GoogleApiActivity.createIntent(this.manager.getActivity(),
                            (PendingIntent) Preconditions.checkNotNull(connectionResult.getResolution()),
                            resultHolder.getErrorCode(), false), 1);
            return;
        } else if (manager.availability.getErrorResolutionIntent(manager.getActivity(),
                connectionResult.getErrorCode(), null) != null) {

            // This branch runs when availability can build a resolution intent for the error code;
            // the dialog uses request code 2 and is passed the manager.
            manager.availability.showErrorDialog(manager.getActivity(), manager.mLifecycleFragment,
                    connectionResult.getErrorCode(), 2, manager);
        } else if (connectionResult.getErrorCode() == 18) {

            Dialog dialog = manager.availability.showUpdatingDialog(manager.getActivity(),
                    manager);

            // The update callback is registered on the application context and later runs
            // DialogDismissAction to close this dialog.
            manager.availability.registerUpdateCallback(manager.getActivity().getApplicationContext(),
                    new DialogDismissAction(this, dialog));
        } else {
            ConnectionManager.handleFailure(this.manager, connectionResult,
                    resultHolder.getErrorCode());
        }
    }
}
