/*
 * Serializable choice between one-way and return journeys, encoded by constant name.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import kotlinx.serialization.Serializable

@Serializable
enum class TravelType {
    ONE_WAY,
    RETURN,
}
