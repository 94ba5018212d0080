/*
 * Holds a CO2 amount in kilograms, read from the JSON key co2kg.
 */
package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EcoResponse(
    @SerialName("co2kg") val co2Kg: Double
)
