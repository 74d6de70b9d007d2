/*
 * Gson-mapped response holding app details, defaulting to an empty AppDetails, and untyped
 * download links.
 */
package com.app.updater.models

import com.google.gson.annotations.SerializedName

data class ApiResult(
    @SerializedName("app_details") var appDetails: AppDetails? = AppDetails(),
    @SerializedName("download_links") var downloadLinks: Any? = null){
}
