/*
 * Minimum app and SDK versions with link URLs; only the two info URLs are nullable.
 */
package nl.ns.lib.versioncheck.domain.model

data class VersionRules(
    val minAppVersionCode: Int,
    val minSdkVersion: Int,
    val minSdkVersionName: String,
    val unsupportedAppVersionInfoUrl: String?,
    val unsupportedOsVersionInfoUrl: String?,
    val storeUrl: String
)
