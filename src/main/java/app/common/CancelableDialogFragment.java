/*
 * Wraps an existing Dialog in a DialogFragment so a FragmentManager can show it, forwarding cancel
 * events to an optional listener. fromDialog supplies the dialog; if none was given,
 * onCreateDialog turns off dialog display and returns an empty AlertDialog built once.
 */
package app.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.internal.Preconditions;

public class CancelableDialogFragment extends DialogFragment {
   public Dialog ownedDialog;
   public DialogInterface.OnCancelListener cancelListener;
   public Dialog dialog;
   
   public static CancelableDialogFragment fromDialog(Dialog dialog, DialogInterface.OnCancelListener cancelListener) {
      CancelableDialogFragment cancelableDialogFragment = new CancelableDialogFragment();
      dialog = (Dialog) Preconditions.checkNotNull(dialog, "Cannot display null dialog");
      // Earlier callbacks are cleared so that, once wrapped, cancellation is reported only through
      // this fragment's onCancel.
      dialog.setOnCancelListener(null);
      dialog.setOnDismissListener(null);
      cancelableDialogFragment.dialog = dialog;
      // A null listener leaves the field null, which onCancel treats as nothing to notify.
      if (cancelListener != null) {
         cancelableDialogFragment.cancelListener = cancelListener;
      }
      
      return cancelableDialogFragment;
   }

   @Override
   public void onCancel(DialogInterface dialogInterface) {
      // Copied to a local so the null check and the call see the same listener.
      DialogInterface.OnCancelListener listener = cancelListener;
      if (listener != null) {
         listener.onCancel(dialogInterface);
      }
   }

   @Override
   public Dialog onCreateDialog(Bundle bundle) {
      Dialog dialog2;
      Dialog dialog = this.dialog;
      if (dialog == null) {
         // No dialog was supplied: fall back to an empty placeholder dialog
         setShowsDialog(false);
         // Built on the first call only and reused afterwards; checkNotNull throws if the fragment
         // has no context yet.
         if (ownedDialog == null) {
            ownedDialog = new AlertDialog.Builder((Context) Preconditions.checkNotNull(getContext())).create();
         }
         dialog2 = ownedDialog;
         return dialog2;
      }
      dialog2 = dialog;
      return dialog2;
   }

   @Override
   public void show(FragmentManager fragmentManager, String str) {
      super.show(fragmentManager, str);
   }

}
