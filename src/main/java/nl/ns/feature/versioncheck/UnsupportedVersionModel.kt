/*
 * Maps a domain Unsupported version result to a Parcelable UI model, with one data class per case,
 * so it can be saved in a Bundle. Every variant exposes readMoreUrl, the app variants carry a
 * storeUrl, and the two unsupported variants carry a webAppUrl.
 */
package nl.ns.feature.versioncheck

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.ns.lib.versioncheck.domain.model.VersionResult.Unsupported

internal sealed interface UnsupportedVersionModel : Parcelable {
    val readMoreUrl: String?

    @Parcelize
    data class UnsupportedOSVersionModel(
        override val readMoreUrl: String?,
        val osVersionName: String,
        val webAppUrl: String
    ) : UnsupportedVersionModel

    /**
     * Only this variant defaults readMoreUrl to null.
     */
    @Parcelize
    data class UnsupportedAppVersionModel(
        override val readMoreUrl: String? = null,
        val storeUrl: String,
        val webAppUrl: String
    ) : UnsupportedVersionModel

    @Parcelize
    data class DeprecatedAppVersionModel(
        override val readMoreUrl: String?,
        val storeUrl: String
    ) : UnsupportedVersionModel
}

/**
 * The upstream moreInfoUrl becomes readMoreUrl and versionName becomes osVersionName, while the
 * deprecated case keeps its field names.
 */
internal fun Unsupported.toModel() = when (this) {
    is Unsupported.DeprecatedAppVersion -> UnsupportedVersionModel.DeprecatedAppVersionModel(
        readMoreUrl = readMoreUrl,
        storeUrl = storeUrl
    )

    is Unsupported.UnsupportedAppVersion -> UnsupportedVersionModel.UnsupportedAppVersionModel(
        readMoreUrl = moreInfoUrl,
        storeUrl = storeUrl,
        webAppUrl = webAppUrl
    )

    is Unsupported.UnsupportedOsVersion -> UnsupportedVersionModel.UnsupportedOSVersionModel(
        readMoreUrl = moreInfoUrl,
        osVersionName = versionName,
        webAppUrl = webAppUrl
    )
}
