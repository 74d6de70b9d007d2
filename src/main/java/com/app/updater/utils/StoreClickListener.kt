/*
 * Click handler for the dialog's store button. It closes the dialog, then opens the Play Store
 * details page for the chosen package through an ACTION_VIEW intent.
 */
package com.app.updater.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import com.afollestad.materialdialogs.MaterialDialog
import com.app.updater.BuildConfig
import com.blankj.utilcode.util.AppUtils

internal class StoreClickListener(
    private val dialog: MaterialDialog,
    private val context: Context
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Dismissing first means the dialog closes even if the store page cannot be opened.
        dialog.dismiss()
        // Links to app_id when it is installed, otherwise to app_id2, even if that is not installed
        // either.
        val packageName = if (AppUtils.isAppInstalled(BuildConfig.app_id))
            BuildConfig.app_id
        else
            BuildConfig.app_id2
        val storeIntent = Intent(Intent.ACTION_VIEW).setData(
            Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        // Any exception from startActivity, such as no activity to handle the link, is swallowed,
        // so the click then does nothing.
        try {
            context.startActivity(storeIntent)
        } catch (ignored: Exception) {
        }
    }
}
