/*
 * Why a check failed: no usable answer, or no latest version in it.
 */
package com.app.updater.enums

enum class UpdaterError {
    NO_ANSWER, NO_APP_DETAILS
}
