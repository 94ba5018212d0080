/*
 * Models a serializable message with a required title and three optional fields.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class PrimaryMessageResponse(
    val title: String,
    val nesProperties: NesPropertiesResponse? = null,
    val message: MessageResponse? = null,
    val type: String? = null,
)
