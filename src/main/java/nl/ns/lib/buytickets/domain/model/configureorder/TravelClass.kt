/*
 * Serializable choice of travel class, encoded by constant name.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import kotlinx.serialization.Serializable

@Serializable
enum class TravelClass {
    SECOND_CLASS,
    FIRST_CLASS,
}
