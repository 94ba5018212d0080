/*
 * Sealed, Serializable result of a version check: supported, or an unsupported app or OS version.
 */
package nl.ns.lib.versioncheck.domain.model

import java.io.Serializable

sealed class SupportedVersionResult : Serializable {
    object Supported : SupportedVersionResult()
    /**
     * The store URL is required here, but the read-more link may be null.
     */
    data class UnsupportedAppVersion(
        val readMoreUrl: String?,
        val storeUrl: String
    ) : SupportedVersionResult()

    data class UnsupportedOsVersion(
        val osVersionName: String,
        val readMoreUrl: String?
    ) : SupportedVersionResult()
}
