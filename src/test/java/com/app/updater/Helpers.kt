/*
 * Robolectric helpers shared by the tests: a local HTTP server answering at api_url, a way to let
 * AsyncTasks complete, fake package installs, and reading text from the latest MaterialDialog.
 */
package com.app.updater

import android.content.pm.PackageInfo
import android.os.AsyncTask
import android.os.Looper.getMainLooper
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.sun.net.httpserver.HttpServer

import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.FutureTask

val context get() = RuntimeEnvironment.getApplication()

// Runs block while a local update API answers body on the api_url setting's address.
fun withApi(body: String, block: () -> Unit) {
    val url = URL(context.getString(R.string.api_url))
    // Binds api_url's host and port; contexts match by path prefix, so an appended package id
    // still reaches this handler.
    val server = HttpServer.create(InetSocketAddress(url.host, url.port), 0)
    server.createContext(url.path) {
        it.sendResponseHeaders(200, 0)
        it.responseBody.use { out -> out.write(body.toByteArray()) }
    }
    server.start()
    try {
        block()
    } finally {
        server.stop(0)
    }
}

// Waits for the AsyncTasks started so far, then runs their results on the main looper.
fun finishTasks() {
    // The serial executor runs tasks in order, so this no-op finishes only after every earlier
    // doInBackground; idling the main looper then runs their onPostExecute.
    FutureTask {}.also(AsyncTask.SERIAL_EXECUTOR::execute).get()
    shadowOf(getMainLooper()).idle()
}

fun install(packageName: String, version: String) = shadowOf(context.packageManager)
    .installPackage(PackageInfo().also { it.packageName = packageName; it.versionName = version })

fun shownText(id: Int) = (ShadowDialog.getLatestDialog() as MaterialDialog).getCustomView()
    .findViewById<TextView>(id).text.toString()
