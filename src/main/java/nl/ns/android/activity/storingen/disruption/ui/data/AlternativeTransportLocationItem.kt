/*
 * Pairs a station with localized text describing where alternative transport departs.
 */
package nl.ns.android.activity.storingen.disruption.ui.data

import nl.ns.framework.localization.ResString

data class AlternativeTransportLocationItem(
    val station: ResString,
    val description: ResString
)
