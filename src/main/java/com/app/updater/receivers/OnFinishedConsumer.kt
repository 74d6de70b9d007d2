/*
 * Fills in a utilcode notification builder for an available update: a download-done system icon, a
 * title, text naming the latest version, and a tap action that opens MainActivity.
 */
package com.app.updater.receivers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import com.app.updater.MainActivity
import com.app.updater.R
import com.app.updater.models.Update
import com.blankj.utilcode.util.Utils

class OnFinishedConsumer(private val context: Context, private val update: Update) :
    Utils.Consumer<NotificationCompat.Builder> {

    override fun accept(builder: NotificationCompat.Builder) {
        builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
            .setContentTitle(context.getString(R.string.update_title))
            .setContentText(context.getString(R.string.update_text, update.latestVersion))
            .setContentIntent(PendingIntent.getActivity(context, 0,
                Intent(context, MainActivity::class.java), 0))
    }
}
