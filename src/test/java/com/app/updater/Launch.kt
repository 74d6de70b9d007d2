/*
 * Manual run of MainActivity against whatever answers api_url, such as stubs/UpdateApi.java. It
 * prints the dialog's three texts, or the error toast when no dialog came up.
 */
package com.app.updater

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// Starts the app under Robolectric, its host here, and prints what it shows (see the README).
@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun start() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        finishTasks()
        if (ShadowDialog.getLatestDialog() == null) println(ShadowToast.getTextOfLatestToast())
        else listOf(R.id.tv_version, R.id.tv_update, R.id.tv_info).forEach { println(shownText(it)) }
    }
}
