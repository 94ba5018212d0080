/*
 * One push service entry with its key, its descriptions and an enabled flag that can be changed in
 * place.
 */
package nl.ns.lib.pushmessaging.data.pushapi.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PushServiceEntryResponse(
    val serviceKey: String,
    @SerialName("localized")
    val descriptions: PushServiceDescription,
    var enabled: Boolean,
)
