/*
 * Holds one origin or destination stop for kotlinx.serialization: title and time are required, the
 * other fields default to null, and action is decoded through ActionResponseSerializer.
 */
package nl.ns.lib.tripdetails.data.model.modality

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass
import nl.ns.lib.tripdetails.data.api.serializer.ActionResponseSerializer
import nl.ns.lib.tripdetails.data.model.modality.card.PlatformResponse
import nl.ns.lib.tripdetails.data.model.modality.navigation.ActionResponse

/**
 * Fields with defaults may be missing from the JSON; a missing time or title makes decoding fail.
 */
@Serializable
@JsonClass
data class OriginDestinationResponse(
    val exitSide: String? = null,
    val platform: PlatformResponse? = null,
    val subTitle: String? = null,
    val time: TimeResponse,
    val title: String,
    @Serializable(with = ActionResponseSerializer::class)
    val action: ActionResponse? = null
)
