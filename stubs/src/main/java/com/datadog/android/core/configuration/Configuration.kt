// Stand-in for the Datadog SDK (com.datadog.android:dd-sdk-android-core), not that library's code.
package com.datadog.android.core.configuration

import com.datadog.android.DatadogSite

/**
 * Only token, env, variant and site exist; the SDK offers more settings.
 */
class Configuration private constructor(
    val clientToken: String,
    val env: String,
    val variant: String,
    val site: DatadogSite,
) {
    class Builder(private val clientToken: String, private val env: String, private val variant: String) {
        private var site = DatadogSite.US1

        fun useSite(site: DatadogSite) = apply { this.site = site }

        fun build() = Configuration(clientToken, env, variant, site)
    }
}
