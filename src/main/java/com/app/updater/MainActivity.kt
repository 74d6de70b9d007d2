/*
 * Launcher screen that schedules the recurring background check and, on each creation, fetches the
 * latest version of the app_id package, then shows it in a dialog or an error toast.
 */
package com.app.updater

import android.app.Activity
import android.os.Bundle
import android.widget.Toast

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.app.updater.asyncs.NotifyVersion
import com.app.updater.callback.UpdaterCallback
import com.app.updater.enums.UpdaterError
import com.app.updater.models.Update
import com.app.updater.receivers.UpdateWorker
import com.app.updater.utils.UtilsDialog
import com.app.updater.utils.UtilsWhatsApp

import java.util.concurrent.TimeUnit

class MainActivity : Activity(), UpdaterCallback {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // KEEP leaves an already scheduled check and its timing untouched, so relaunching never
        // restarts the 12-hour period.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("update_check",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(UpdateWorker::class.java, 12, TimeUnit.HOURS).build())
        NotifyVersion(BuildConfig.app_id, this,
            UtilsWhatsApp.getInstalledWhatsAppVersion(this), this).execute()
    }

    override fun onLoading() {}

    /**
     * The dialog appears whatever isUpdateAvailable says, so it also shows when the app is up to
     * date.
     */
    override fun onFinished(update: Update, isUpdateAvailable: Int) =
        UtilsDialog.showInfoDialog(this, update)

    override fun onError(error: UpdaterError) =
        Toast.makeText(this, getString(R.string.error_text, error), Toast.LENGTH_LONG).show()
}
