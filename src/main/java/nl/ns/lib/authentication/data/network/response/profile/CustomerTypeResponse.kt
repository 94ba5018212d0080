/*
 * Customer type enum read from serialized data, where each constant's serialized string is set by
 * its SerialName.
 */
package nl.ns.lib.authentication.data.network.response.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CustomerTypeResponse {
    @SerialName("MYNS") MY_NS,
    @SerialName("TRAVELASSISTANCE") TRAVEL_ASSISTANCE,
    @SerialName("BUSINESS") BUSINESS
}
