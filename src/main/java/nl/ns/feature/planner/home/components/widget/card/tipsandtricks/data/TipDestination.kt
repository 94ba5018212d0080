/*
 * Only Url exists: a localized address plus a flag for showing it as a web flow.
 */
package nl.ns.feature.planner.home.components.widget.card.tipsandtricks.data

import nl.ns.framework.localization.ResString

sealed class TipDestination {
    data class Url(
        val url: ResString,
        val showUrlAsWebFlow: Boolean
    ) : TipDestination()
}
