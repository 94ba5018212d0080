/*
 * Enum that phone types in profile JSON decode into.
 */
package nl.ns.lib.authentication.data.network.response.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PhoneTypeResponse {
    /**
     * The JSON value "PRIVATE" decodes to HOME.
     */
    MOBILE, @SerialName("PRIVATE") HOME
}
