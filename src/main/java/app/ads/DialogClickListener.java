/*
 * On a click of any dialog button, builds an intent from the owning IntentDialog and starts it
 * through AdUtil with the owner's context. The index of the clicked button is ignored.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;

import app.ads.internal.AdServices;
import app.ads.util.AdUtil;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final IntentDialog owner;

    public DialogClickListener(IntentDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent localIntent = this.owner.createIntent();
        AdServices.getUtil();
        AdUtil.startActivity(IntentDialog.getContext(this.owner), localIntent);
    }
}
