/*
 * Callbacks of the unsupported-app screen, which unlike the deprecated one offers ignoring the
 * update.
 */
package nl.ns.feature.versioncheck

internal interface UnsupportedAppVersionScreenInteraction {
    fun onPageDismissed()

    fun onUpdateAppButtonClicked()

    fun onIgnoreAppUpdateButtonClicked()

    fun onReadMoreLinkClicked()
}
