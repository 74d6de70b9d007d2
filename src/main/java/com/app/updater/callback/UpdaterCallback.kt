/*
 * Receives the stages of one update check, which NotifyVersion calls on the main thread.
 */
package com.app.updater.callback

import com.app.updater.enums.UpdaterError
import com.app.updater.models.Update

interface UpdaterCallback {
    fun onLoading()
    fun onFinished(update: Update, isUpdateAvailable: Int)
    fun onError(error: UpdaterError)
}
