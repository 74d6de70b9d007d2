/*
 * Background WorkManager job that picks one package id and starts a NotifyVersion task for it. The
 * task gets the version from UtilsWhatsApp.getInstalledWhatsAppVersion and an UpdaterCallback.
 * doWork returns as soon as the task is started. Later, the callback's onFinished forwards to the
 * worker's private onFinished, which posts a notification built by OnFinishedConsumer when the
 * reported result is negative.
 */
package com.app.updater.receivers

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.app.updater.BuildConfig
import com.app.updater.asyncs.NotifyVersion
import com.app.updater.callback.UpdaterCallback
import com.app.updater.enums.UpdaterError
import com.app.updater.models.Update
import com.app.updater.utils.UtilsWhatsApp
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NotificationUtils

class UpdateWorker(var context: Context,
                   workerParams: WorkerParameters
) : Worker(context, workerParams) {


    /**
     * Checks app_id first, then app_id2. With neither installed it still checks app_id. Success is
     * returned right after execute(), without waiting for the callback.
     */
    override fun doWork(): Result {
        if (AppUtils.isAppInstalled(BuildConfig.app_id)) {
            NotifyVersion(BuildConfig.app_id, context,
                UtilsWhatsApp.getInstalledWhatsAppVersion(context), object : UpdaterCallback {
                override fun onLoading() {}
                // The call passes three arguments, so it resolves to the worker's private
                // onFinished rather than recursing into this two-argument override.
                override fun onFinished(update: Update, isUpdateAvailable: Int) {
                    onFinished(context, update, isUpdateAvailable)
                }

                // Loading and error events are ignored, so a failed check posts nothing and leaves
                // the work result unchanged.
                override fun onError(error: UpdaterError) {}
            }).execute()
        } else if (AppUtils.isAppInstalled(BuildConfig.app_id2)) {
            NotifyVersion(BuildConfig.app_id2, context,
                UtilsWhatsApp.getInstalledWhatsAppVersion(context), object : UpdaterCallback {
                override fun onLoading() {}
                override fun onFinished(update: Update, isUpdateAvailable: Int) {
                    onFinished(context, update, isUpdateAvailable)
                }

                override fun onError(error: UpdaterError) {}
            }).execute()
        }else{
            NotifyVersion(BuildConfig.app_id, context,
                UtilsWhatsApp.getInstalledWhatsAppVersion(context), object : UpdaterCallback {
                override fun onLoading() {}
                override fun onFinished(update: Update, isUpdateAvailable: Int) {
                    onFinished(context, update, isUpdateAvailable)
                }

                override fun onError(error: UpdaterError) {}
            }).execute()
        }

        return Result.success()
    }

    private fun onFinished(context: Context, update: Update, isUpdateAvailable: Int): Result {
        // Only a negative value notifies. For example, -1 posts a notification, while 0 or 1 do
        // nothing.
        if (isUpdateAvailable < 0) {
            // Notification id 0 is fixed, so each new notification replaces the previous one with
            // the same id.
            NotificationUtils.notify(0, NotificationUtils.ChannelConfig.DEFAULT_CHANNEL_CONFIG,
                OnFinishedConsumer(context,update))
        }
        return Result.success()
    }


}
