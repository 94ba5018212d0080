/*
 * Callbacks of the unsupported-OS screen: read more, or open the web app.
 */
package nl.ns.feature.versioncheck

internal interface UnsupportedOSVersionScreenInteraction {
    fun onReadMoreButtonClicked()

    fun onVisitWebAppButtonClicked()
}
