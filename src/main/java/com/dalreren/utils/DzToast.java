/*
 * Shows toasts from any thread by posting messages to a Handler on the main looper. One Toast is
 * created lazily inside handleMessage, so on the main thread, and then reused; new text replaces
 * whatever is showing.
 */
package com.dalreren.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Toast显示类
 * 
 */
public class DzToast {

	private static Context appContext;
	/**
	 * Message codes; a SHOW_RES_ID message must carry the resource id in arg2 and the duration in
	 * arg1.
	 */
	private static final int SHOW_RES_ID = 103232;
	private static final int SHOW_STR = SHOW_RES_ID + 1;
	private static Toast mToast;
	private static Handler handler;

	private DzToast() {

	}

	/**
	 * Does nothing until a first message has created the Toast.
	 */
	public static void cancel() {
		if (mToast != null) {
			mToast.cancel();
		}
	}

	/**
	 * Synchronized so concurrent first calls create only one Handler; the first caller's
	 * application context is kept.
	 */
	private static synchronized void init(Context context) {

		if (appContext == null) {
			appContext = context.getApplicationContext();
		}

		if (handler == null) {
			handler = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {

					if (mToast == null && appContext != null) {
						mToast = Toast.makeText(appContext, "",
								Toast.LENGTH_LONG);
					}
					if (msg != null && mToast != null) {
						switch (msg.what) {
						case SHOW_RES_ID:
							mToast.setText(msg.arg2);
							mToast.setDuration(msg.arg1);
							mToast.show();
							break;

						case SHOW_STR:
							mToast.setText((CharSequence) msg.obj);
							mToast.setDuration(msg.arg1);
							mToast.show();
							break;

						default:
							break;
						}

					}

				}
			};
		}
	}

	public static void showToast(Context context, CharSequence str, int duration) {
		init(context);
		// The duration travels in arg1, so it should be Toast.LENGTH_SHORT or LENGTH_LONG.
		handler.obtainMessage(SHOW_STR, duration, 0, str).sendToTarget();
	}

}
