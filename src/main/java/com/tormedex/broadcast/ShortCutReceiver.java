/*
 * Receiver that, for any broadcast delivered to it, writes a log line and shows a fixed success
 * toast, ignoring the intent's contents.
 */
package com.tormedex.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tormedex.lib.utils.ALog;

import app.toast.ToastUtil;

public class ShortCutReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ALog.l("onReceive: ");
        ToastUtil.show("添加成功");
    }
}
