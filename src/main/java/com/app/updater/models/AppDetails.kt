/*
 * Gson target for the API's app_details object; any field the JSON lacks stays null.
 */
package com.app.updater.models

import com.google.gson.annotations.SerializedName

data class AppDetails(
    @SerializedName("latest_version") var latestVersion: String? = null,
    @SerializedName("date") var date: String? = null,
    @SerializedName("info") var info: String? = null)
