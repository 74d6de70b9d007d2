/*
 * The update details handed from NotifyVersion to callbacks and notifications.
 */
package com.app.updater.models

data class Update(val latestVersion: String?, val date: String?, val info: String?)
