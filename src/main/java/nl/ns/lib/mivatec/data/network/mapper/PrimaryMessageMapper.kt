package nl.ns.lib.mivatec.data.network.mapper

import nl.ns.lib.travelplanner.data.network.model.response.PrimaryMessageResponse
import nl.ns.lib.travelplanner.data.network.model.response.toNesProperties
import nl.ns.lib.travelplanner.data.network.model.response.toNesPropertiesResponse
import nl.ns.core.travelplanner.domain.model.PrimaryMessage

// Map primary message from the network response to PrimaryMessage domain model
fun PrimaryMessageResponse.toPrimaryMessage(): PrimaryMessage = PrimaryMessage(
    this.title,
    this.nesProperties?.toNesProperties(),
    this.message?.toMessageOrNull(),
    if (this.type == "TRIP_CANCELLED") PrimaryMessage.Type.TRIP_CANCELLED else PrimaryMessage.Type.OTHER
)

// Map primary message from the domain model to the network response
fun PrimaryMessage.toPrimaryMessageResponse(): PrimaryMessageResponse {
    // The type is written using the enum name, so TRIP_CANCELLED round-trips but every other
    // incoming type string comes back as OTHER.
    return PrimaryMessageResponse(
        title = title,
        nesProperties = style?.toNesPropertiesResponse(),
        message = message?.toMessageResponse(),
        type = type.toString()
    )
}
