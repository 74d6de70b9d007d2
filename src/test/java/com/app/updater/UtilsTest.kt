/*
 * Tests the dialog, version and view helpers with one plain activity: the info dialog's texts and
 * store button, numeric version comparison, reading the installed version, and setShadow's
 * layering.
 */
package com.app.updater

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.View

import com.app.updater.models.Update
import com.app.updater.utils.UtilsDialog
import com.app.updater.utils.UtilsWhatsApp

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

import renberel.com.extras.setShadow

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun infoDialogShowsTheUpdateAndOpensTheStorePageOfTheInstalledApp() {
        UtilsDialog.showInfoDialog(activity, Update("2.0", "1 Dec", "<b>Fixes</b>"))
        assertEquals(listOf("Version: 2.0", "1 Dec", "Fixes"),
            listOf(R.id.tv_version, R.id.tv_update, R.id.tv_info).map(::shownText))
        // With no com.facebook.katana installed yet, the store button points at com.facebook.lite;
        // after installing katana it points at katana.
        assertEquals("id=com.facebook.lite", clickStore())

        install("com.facebook.katana", "1.0")
        UtilsDialog.showInfoDialog(activity, Update("2.0", null, null))
        // A null info shows as empty text, not as the word null.
        assertEquals("", shownText(R.id.tv_info))
        assertEquals("id=com.facebook.katana", clickStore())
    }

    private fun clickStore(): String? {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btn_store).performClick()
        // The button must also dismiss the dialog; the package id is read from the query of the
        // started intent's URI.
        assertFalse(dialog.isShowing)
        return shadowOf(activity).nextStartedActivity.data?.query
    }

    @Test
    fun versionsCompareAsNumbersPartByPart() {
        // Each pair is installed and latest, and -1 means the installed one is older. 1.9 against
        // 1.10 gives -1 since parts compare as numbers (9 < 10). 2.0 equals 2 because missing
        // parts count as 0. A null and the unparsable 3.x both come out -1.
        val pairs = listOf("1.9" to "1.10", "2.0" to "2", "2.0.1" to "2.0", null to "2", "3.x" to "2")
        assertEquals(listOf(-1, 0, 1, -1, -1), pairs.map { UtilsWhatsApp.isUpdateAvailable(it.first, it.second) })
    }

    @Test
    fun installedVersionComesFromThePackageManager() {
        val installed = { "${UtilsWhatsApp.isWhatsAppInstalled(activity)} ${UtilsWhatsApp.getInstalledWhatsAppVersion(activity)}" }
        // Before the install the package manager knows no app_id package, so the version is null.
        assertEquals("false null", installed())
        install(BuildConfig.app_id, "3.1")
        assertEquals("true 3.1", installed())
    }

    @Test
    fun setShadowLayersARoundedShadowUnderAColorBackground() {
        val view = View(activity)
        val shadow = { view.setShadow(android.R.color.black, android.R.dimen.app_icon_size, android.R.dimen.app_icon_size) }
        // A missing background and a GradientDrawable both make setShadow throw; only a
        // ColorDrawable gets a ShapeDrawable layer placed beneath it at index 0.
        assertThrows(RuntimeException::class.java) { shadow() }
        view.background = GradientDrawable()
        assertThrows(RuntimeException::class.java) { shadow() }
        view.background = ColorDrawable(0)
        shadow()
        assertTrue((view.background as LayerDrawable).getDrawable(0) is ShapeDrawable)
    }
}
