/*
 * Pairs a station's localized text with a localized description.
 */
package nl.ns.feature.disruptions.disruption.data

import nl.ns.framework.localization.ResString

data class AlternativeTransportLocationItem(
    val station: ResString,
    val description: ResString,
)
