/*
 * Serializable request body for a login event, mapping its Kotlin properties to snake_case JSON
 * keys.
 */
package nl.ns.lib.nsanalytics.data.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * timestampMicros is declared as a String, so it serializes as a JSON string, not a number.
 */
@Serializable
internal data class LoginEventBody(
    @SerialName("app_instance_id")
    val appInstanceId: String,
    @SerialName("user_id")
    val userId: String,
    @SerialName("timestamp_micros")
    val timestampMicros: String,
    @SerialName("non_personalized_ads")
    val nonPersonalizedAds: Boolean,
    @SerialName("events")
    val events: List<Event>
)
