/*
 * Serializable passengers section: a title, an optional highlight box, the passenger list and an
 * explainer.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class PassengersSection(
    val title: String,
    val highlightBox: HighlightBox?,
    val passengers: List<Passenger>,
    val explainer: Explainer
)
