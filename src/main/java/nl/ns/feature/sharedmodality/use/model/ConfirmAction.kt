/*
 * Lists the actions a confirm button can trigger, as a sealed hierarchy whose cases each expose
 * optional button text.
 */
package nl.ns.feature.sharedmodality.use.model

import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R

sealed class ConfirmAction(open val text: ResString? = null) {

    /**
     * Text goes through the overridden property rather than the base constructor, and may be null.
     */
    data class NavigateToDeepLink(override val text: ResString?, val url: String) :
        ConfirmAction()

    data class NavigateToUrl(override val text: ResString?, val url: String) : ConfirmAction()

    object Retry : ConfirmAction(ResString.ResId(R.string.global_retry))

    object Dismiss : ConfirmAction(ResString.ResId(R.string.global_ok))

    object OpenLocationServiceSettings : ConfirmAction()

    object OpenLocationPermissionSettings : ConfirmAction()
}
