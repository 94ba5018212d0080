package nl.ns.android.activity.storingen.disruption.ui.compose.elements

import nl.ns.framework.localization.ResString

/**
 * data class for various advice titles and texts.
 */
data class Advice(
    val subject: ResString?,
    val advices: List<ResString>
)
