/*
 * Shows a maintenance notice with the given message in an AlertDialog built from a custom layout,
 * posting the work to the activity's UI thread so callers on any thread can use it. Nothing
 * happens for a null or finishing activity, and any exception while building or showing the dialog
 * is logged rather than thrown.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tormedex.lib.utils.ALog;
import com.melroro.R;

/**
 * 维护中提示
 **/
public abstract  class MaintainDialog {

	public static void showMaintainDialog(final Activity activity, final String message) {

		if (activity == null || activity.isFinishing()) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
					View view = View.inflate(activity, R.layout.dialog_maintain, null);
					TextView dialogUpdateContent = view.findViewById(R.id.tv_tips);
					dialogUpdateContent.setText(message);
					final AlertDialog alertDialog = dialog.create();
					alertDialog.setCancelable(true);
					// Every button in the array dismisses the dialog; the layout's cancel button
					// is its only entry.
					Button[] buttons = new Button[]{
							view.findViewById(R.id.btn_cancle),
					};
					for (Button button : buttons) {
						button.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								alertDialog.dismiss();
							}
						});
					}
					// The back key closes the dialog, an outside touch does not.
					alertDialog.setCanceledOnTouchOutside(false);
					// Zero spacing on all four sides lets the custom view fill the dialog frame.
					alertDialog.setView(view, 0, 0, 0, 0);
					alertDialog.show();
				} catch (Exception e) {
					ALog.printStackTrace(e);
				}
			}
		});
	}
}
