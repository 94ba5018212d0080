/*
 * Immutable value pairing an app version code with an SDK version number.
 */
package nl.ns.lib.versioncheck.domain.model

data class CurrentVersion(
    val appVersionCode: Int,
    val sdkVersion: Int
)
