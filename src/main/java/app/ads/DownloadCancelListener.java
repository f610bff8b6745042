/*
 * Handles a dialog button press by reporting to the stored handler that the user canceled the
 * download, whichever button was pressed.
 */
package app.ads;

import android.content.DialogInterface;

public final class DownloadCancelListener implements DialogInterface.OnClickListener {
	public final DownloadHandler logger;

	public DownloadCancelListener(DownloadHandler logger) {
		this.logger = logger;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.logger.reportFailure("User canceled the download.");
	}
}
