package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

/**
 * Represents a passenger with title and text.
 *
 * @property title The title of the passenger.
 * @property text The text associated with the passenger.
 */
@Serializable
data class Passengers(
    val title: String,
    val text: String,
)
