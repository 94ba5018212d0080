/*
 * Sealed set of confirm actions, each with an optional localized label; Dismiss and Retry use the
 * global OK and retry strings, while both settings actions carry no label.
 */
package nl.ns.feature.welnetia.sharedmodality.use.model

import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R

sealed class ConfirmAction(
    open val text: ResString? = null,
) {
    object OpenLocationPermissionSettings : ConfirmAction(text = null)
    object OpenLocationServiceSettings : ConfirmAction(text = null)
    object Dismiss : ConfirmAction(text = ResString.ResId(R.string.global_ok))
    object Retry : ConfirmAction(text = ResString.ResId(R.string.global_retry))
    /**
     * Reading text gives this constructor's label, not the null passed to the parent;
     * NavigateToDeepLink works the same way.
     */
    data class NavigateToUrl(override val text: ResString?, val url: String) : ConfirmAction(text = null)
    data class NavigateToDeepLink(override val text: ResString?, val url: String) : ConfirmAction(text = null)
}
