/*
 * Merges the three per-screen interaction contracts into one handler and adds the install-update
 * and retry-update callbacks.
 */
package nl.ns.feature.versioncheck

internal interface UnsupportedVersionScreenInteraction :
    UnsupportedOSVersionScreenInteraction,
    UnsupportedAppVersionScreenInteraction,
    DeprecatedAppVersionScreenInteraction {
    fun onInstallUpdateButtonClicked()

    fun onRetryUpdateAppButtonClicked()
}
