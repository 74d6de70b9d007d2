/*
 * Tests the update check under Robolectric against the local API from withApi. It covers the
 * launcher's scheduling and dialog, and the worker's notification, posted only for a newer
 * version. It also covers NotifyVersion's callback order for a good answer, for an answer without
 * details and for no server at all.
 */
package com.app.updater

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper.getMainLooper

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.app.updater.asyncs.NotifyVersion
import com.app.updater.callback.UpdaterCallback
import com.app.updater.enums.UpdaterError
import com.app.updater.models.Update
import com.app.updater.receivers.UpdateWorker

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    /**
     * Its latest_version 2.0 is what every installed version here is compared against.
     */
    private val details = """{"app_details": {"latest_version": "2.0", "date": "1 Dec", "info": "<b>Fixes</b>"}}"""
    private val workManager get() = WorkManager.getInstance(context)

    @Test
    fun launcherSchedulesTheCheckAndShowsTheUpdate() = withApi(details) {
        // Up to date, so that the run WorkManager starts now leaves no notification for later tests
        install(BuildConfig.app_id, "2.0")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        finishTasks()
        assertEquals("Version: 2.0", shownText(R.id.tv_version))
        assertEquals(1, workManager.getWorkInfosForUniqueWork("update_check").get().size)
    }

    @Test
    fun workerNotifiesOnlyWhenANewerVersionIsOut() = withApi(details) {
        val manager = context.getSystemService(NotificationManager::class.java)
        install(BuildConfig.app_id, "1.0")
        runWorker()
        // single fails unless exactly one notification was posted, and the next line requires its
        // id to be 0.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals(notification, shadowOf(manager).getNotification(0))
        assertEquals("Latest version: 2.0", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(MainActivity::class.java.name,
            shadowOf(notification.contentIntent).savedIntent.component?.className)

        // Cleared first so the count after the second run shows only what that run posted.
        manager.cancelAll()
        install(BuildConfig.app_id, "2.0")
        runWorker()
        // With 2.0 installed nothing newer is out, so no notification is posted.
        assertEquals(0, shadowOf(manager).allNotifications.size)
    }

    /**
     * Idles the main looper until WorkManager reports the one-off request finished, then lets
     * pending AsyncTasks deliver their results before any assertion.
     */
    private fun runWorker() {
        val request = OneTimeWorkRequest.from(UpdateWorker::class.java)
        workManager.enqueue(request).result.get()
        while (!workManager.getWorkInfoById(request.id).get().state.isFinished) {
            shadowOf(getMainLooper()).idle()
        }
        finishTasks()
    }

    @Test
    fun notifyVersionReportsLoadingThenTheUpdateOrAnError() {
        // Installed 1.9 against latest 2.0 yields -1, which marks the installed version as older.
        withApi(details) { assertEquals("loading Update(latestVersion=2.0, date=1 Dec, info=<b>Fixes</b>) -1", check()) }
        withApi("""{"download_links": []}""") { assertEquals("loading NO_APP_DETAILS", check()) }
        // Outside withApi nothing listens on api_url, so the fetch fails and the result is null.
        assertEquals("loading NO_ANSWER", check())
    }

    /**
     * Appends each callback event in call order to one string, so a test checks order and content
     * at once.
     */
    private fun check(): String {
        var events = ""
        NotifyVersion(BuildConfig.app_id, context, "1.9", object : UpdaterCallback {
            override fun onLoading() { events += "loading" }
            override fun onFinished(update: Update, isUpdateAvailable: Int) { events += " $update $isUpdateAvailable" }
            override fun onError(error: UpdaterError) { events += " $error" }
        }).execute()
        finishTasks()
        return events
    }
}
