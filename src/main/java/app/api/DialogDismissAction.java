/*
 * Runs when the update callback fires: it tells the manager its dialog was dismissed, then closes
 * the dialog only if it is still showing.
 */
package app.api;

import android.app.Dialog;

public final class DialogDismissAction extends Action2 {
    public final ConnectionResolver resolver;
    public final Dialog dialog;

    public DialogDismissAction(ConnectionResolver resolver,
                               Dialog dialog) {
        this.resolver = resolver;
        this.dialog = dialog;
    }

    @Override
    public final void execute() {
        ConnectionManager.onDialogDismissed(this.resolver.manager);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
