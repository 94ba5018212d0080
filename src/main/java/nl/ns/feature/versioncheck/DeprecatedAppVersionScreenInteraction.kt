/*
 * Callbacks of the deprecated-app screen: update, dismiss, open the web app, read more.
 */
package nl.ns.feature.versioncheck

internal interface DeprecatedAppVersionScreenInteraction {
    fun onUpdateAppButtonClicked()

    fun onPageDismissed()

    fun onVisitWebAppButtonClicked()

    fun onReadMoreLinkClicked()
}
