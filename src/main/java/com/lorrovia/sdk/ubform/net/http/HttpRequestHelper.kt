/*
 * Builds the same JSON headers for every request; the User-Agent joins the SDK's version name with
 * the number passed in, so 33 gives "Android/33".
 */
package com.lorrovia.sdk.ubform.net.http

import com.lorrovia.sdk.ubform.BuildConfig

/**
 * The headers every request of the SDK carries.
 */
internal class HttpRequestHelper {

    fun getHeaders(sdkBuildVersion: Int): Map<String, String> = mapOf(
        "Content-Type" to "application/json",
        "Accept" to "application/json",
        "User-Agent" to "LorroviaSDK/${BuildConfig.VERSION_NAME} Android/$sdkBuildVersion"
    )
}
