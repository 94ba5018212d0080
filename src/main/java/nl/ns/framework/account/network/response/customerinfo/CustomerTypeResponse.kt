/*
 * Customer types whose SerialName wire values differ from the Kotlin names; for example, MY_NS is
 * read and written as MYNS.
 */
package nl.ns.framework.account.network.response.customerinfo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CustomerTypeResponse {
    @SerialName("MYNS")
    MY_NS,

    @SerialName("TRAVELASSISTANCE")
    TRAVEL_ASSISTANCE,

    @SerialName("BUSINESS")
    BUSINESS
}
