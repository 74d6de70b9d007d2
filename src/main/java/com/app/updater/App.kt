/*
 * Application that initializes utilcode's Utils at startup and hands WorkManager a default
 * configuration when it asks for one.
 */
package com.app.updater

import android.app.Application

import androidx.work.Configuration

import com.blankj.utilcode.util.Utils

// Sets up WorkManager and utilcodex itself, as no library's manifest provider runs here.
class App : Application(), Configuration.Provider {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
    }

    override fun getWorkManagerConfiguration() = Configuration.Builder().build()
}
