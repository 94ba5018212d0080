/*
 * Serializable travel-type section with a title, the selected type code, and the one-way and
 * return options it is chosen from.
 */
package nl.ns.lib.buytickets.data.api.response.configureorder

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The return option comes from the JSON key "return", a Kotlin keyword, and is exposed as
 * returnWay.
 */
@Serializable
data class ConfigureOrderTravelTypeResponse(
    val title: String,
    val selectedType: String,
    val oneWay: ConfigureOrderTravelTypeOptionResponse,
    @SerialName("return")
    val returnWay: ConfigureOrderTravelTypeOptionResponse
)
