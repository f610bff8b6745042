/*
 * Queues work under job id 111 with JobIntentService and, on its background thread, runs
 * BookDbHelper.checkCatelog with the service as context; the intent's extras are not read.
 */
package com.tormedex.service;

import android.content.Context;
import android.content.Intent;

import app.util.BookDbHelper;

import androidx.core.app.JobIntentService;

public class CheckCatelogService extends JobIntentService {
    public static void start(Context context, Intent intent) {
        enqueueWork(context, CheckCatelogService.class, 111, intent);
    }

    @Override
    public void onHandleWork(Intent intent) {
        BookDbHelper.checkCatelog(this);
    }
}
