package com.app.updater

import android.os.Looper.getMainLooper

import com.app.updater.asyncs.NotifyVersion
import com.app.updater.callback.UpdaterCallback
import com.app.updater.enums.UpdaterError
import com.app.updater.models.Update

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    private val details = """{"app_details": {"latest_version": "2.0", "date": "1 Dec", "info": "<b>Fixes</b>"}}"""
    @Test
    fun notifyVersionReportsLoadingThenTheUpdateOrAnError() {
        withApi(details) { assertEquals("loading Update(latestVersion=2.0, date=1 Dec, info=<b>Fixes</b>) -1", check()) }
        withApi("""{"download_links": []}""") { assertEquals("loading NO_APP_DETAILS", check()) }
        assertEquals("loading NO_ANSWER", check())
    }

    private fun check(): String {
        var events = ""
        NotifyVersion(BuildConfig.app_id, context, "1.9", object : UpdaterCallback {
            override fun onLoading() { events += "loading" }
            override fun onFinished(update: Update, isUpdateAvailable: Int) { events += " $update $isUpdateAvailable" }
            override fun onError(error: UpdaterError) { events += " $error" }
        }).execute().get()
        shadowOf(getMainLooper()).idle()
        return events
    }
}
