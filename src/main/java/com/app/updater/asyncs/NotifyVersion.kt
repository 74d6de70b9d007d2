/*
 * Fetches the update API entry for one package and reports it to an UpdaterCallback. onLoading
 * runs on the main thread, then the download and Gson parsing run in the background. Last comes
 * onFinished with the comparison against the installed version, or onError.
 */
package com.app.updater.asyncs

import android.content.Context
import android.os.AsyncTask

import com.app.updater.R
import com.app.updater.callback.UpdaterCallback
import com.app.updater.enums.UpdaterError
import com.app.updater.models.ApiResult
import com.app.updater.models.Update
import com.app.updater.utils.UtilsWhatsApp
import com.google.gson.Gson

import java.net.URL

class NotifyVersion(packageName: String, context: Context,
                    private val installedVersion: String?,
                    private val callback: UpdaterCallback
) : AsyncTask<Void, Void, ApiResult?>() {

    /**
     * The package name is appended as is, so api_url must end where the id belongs.
     */
    private val apiUrl = context.getString(R.string.api_url) + packageName

    override fun onPreExecute() = callback.onLoading()

    // Null when the API gives no answer or no JSON.
    override fun doInBackground(vararg params: Void?): ApiResult? = try {
        Gson().fromJson(URL(apiUrl).readText(), ApiResult::class.java)
    } catch (e: Exception) {
        null
    }

    override fun onPostExecute(result: ApiResult?) {
        // A missing app_details or latest_version counts as no details, e.g. {"download_links":
        // []} gives NO_APP_DETAILS; only a null result gives NO_ANSWER.
        val details = result?.appDetails?.takeIf { it.latestVersion != null }
        if (details == null) {
            callback.onError(if (result == null) UpdaterError.NO_ANSWER else UpdaterError.NO_APP_DETAILS)
            return
        }
        val update = Update(details.latestVersion, details.date, details.info)
        callback.onFinished(update, UtilsWhatsApp.isUpdateAvailable(installedVersion, update.latestVersion))
    }
}
