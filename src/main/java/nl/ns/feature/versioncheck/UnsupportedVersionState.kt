/*
 * UI state for each unsupported case: the OS state holds the version name, and each app state
 * holds only a read-more link flag.
 */
package nl.ns.feature.versioncheck

internal sealed interface UnsupportedVersionState {

    data class UnsupportedOSState(val osVersionName: String) :
        UnsupportedVersionState

    data class UnsupportedAppState(val showReadMoreLink: Boolean) :
        UnsupportedVersionState

    data class DeprecatedAppState(val showReadModeLink: Boolean) :
        UnsupportedVersionState
}
