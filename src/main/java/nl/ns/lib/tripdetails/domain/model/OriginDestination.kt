/*
 * Describes one end of a modality card, either origin or destination, with its time, title and
 * optional extras.
 */
package nl.ns.lib.tripdetails.domain.model

import java.io.Serializable
import nl.ns.lib.tripdetails.domain.model.modality.card.Platform
import nl.ns.lib.tripdetails.domain.model.modality.card.Time

/**
 * customName is the only mutable property, and changing it changes equals and hashCode.
 */
data class OriginDestination(
    val type: LocationType,
    val exitSide: String?,
    val platform: Platform?,
    val subTitle: String?,
    val time: Time,
    val title: String,
    val action: Action?,
    var customName: String? = null
) : Serializable
