/*
 * Holds the minimum app and OS requirements, the store link and optional info URLs.
 */
package nl.ns.lib.versioncheck.data.model

data class VersionRules(
    val minAppVersionCode: Int,
    val minSdkVersion: Int,
    val minSdkVersionName: String,
    val unsupportedAppVersionInfoUrl: String?,
    val unsupportedOsVersionInfoUrl: String?,
    val storeUrl: String,
)
