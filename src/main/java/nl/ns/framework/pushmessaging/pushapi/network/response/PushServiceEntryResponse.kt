/*
 * Decodes one push service entry; its JSON "localized" object fills descriptions, and only enabled
 * can be changed after decoding.
 */
package nl.ns.framework.pushmessaging.pushapi.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class PushServiceEntryResponse(
    val serviceKey: String,
    @SerialName("localized")
    val descriptions: PushServiceDescription,
    var enabled: Boolean,
)
