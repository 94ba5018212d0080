/*
 * Maps each UnsupportedVersionModel subtype to its analytics screen name and to the UI state that
 * UnsupportedVersionViewModel exposes. Both when blocks cover all three subtypes with no else
 * branch.
 */
package nl.ns.feature.versioncheck

import nl.ns.feature.versioncheck.UnsupportedVersionModel.DeprecatedAppVersionModel
import nl.ns.feature.versioncheck.UnsupportedVersionModel.UnsupportedAppVersionModel
import nl.ns.feature.versioncheck.UnsupportedVersionModel.UnsupportedOSVersionModel
import nl.ns.feature.versioncheck.UnsupportedVersionState.DeprecatedAppState
import nl.ns.feature.versioncheck.UnsupportedVersionState.UnsupportedAppState
import nl.ns.feature.versioncheck.UnsupportedVersionState.UnsupportedOSState
import nl.ns.framework.analytics.avo.Avo

/**
 * Used once for screen tracking when the ViewModel is created.
 */
internal fun UnsupportedVersionModel.toScreenName(): Avo.ScreenName = when (this) {
    is DeprecatedAppVersionModel -> Avo.ScreenName.DEPRECATED_APP_VERSION
    is UnsupportedAppVersionModel -> Avo.ScreenName.UNSUPPORTED_APP_VERSION
    is UnsupportedOSVersionModel -> Avo.ScreenName.UNSUPPORTED_OS_VERSION
}

/**
 * The read-more flags are true only when a readMoreUrl exists, matching the handlers that emit
 * nothing for a null URL; the OS state carries only the version name.
 */
internal fun UnsupportedVersionModel.toUiState(): UnsupportedVersionState = when (this) {
    is DeprecatedAppVersionModel -> DeprecatedAppState(
        showReadModeLink = readMoreUrl != null,
    )
    is UnsupportedAppVersionModel -> UnsupportedAppState(
        showReadMoreLink = readMoreUrl != null,
    )
    is UnsupportedOSVersionModel -> UnsupportedOSState(
        osVersionName = osVersionName,
    )
}
