/*
 * Builds and shows a rounded dialog from the info_dialog layout. It fills the version, date and
 * HTML info text from an Update, then wires the store button to StoreClickListener.
 */
package com.app.updater.utils

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.app.updater.R
import com.app.updater.models.Update

object UtilsDialog {
    fun showInfoDialog(context: Context, update: Update) {
        val dialog = MaterialDialog(context)
        // The custom view is attached here, so getCustomView after show can find its child views.
        dialog.customView(viewRes = R.layout.info_dialog)
        dialog.cornerRadius(literalDp = 20f).show()
        val customView = dialog.getCustomView()
        customView.findViewById<TextView>(R.id.tv_version).text =
            "Version: " + update.latestVersion
        customView.findViewById<TextView>(R.id.tv_update).text = update.date
        // When info is null, tv_info keeps the text the layout gives it. Otherwise info is parsed
        // as legacy-mode HTML.
        if (update.info != null) {
            customView.findViewById<TextView>(R.id.tv_info).text =
                HtmlCompat.fromHtml(update.info ?: "NA",
                    HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        customView.findViewById<View>(R.id.btn_store)
            .setOnClickListener(StoreClickListener(dialog, context))
    }
}
