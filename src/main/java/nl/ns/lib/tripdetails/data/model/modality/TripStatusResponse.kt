/*
 * Lists the trip status values, which are read and written through TripStatusResponseSerializer
 * instead of the default name-based enum serialization.
 */
package nl.ns.lib.tripdetails.data.model.modality

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass
import nl.ns.lib.tripdetails.data.api.serializer.enums.TripStatusResponseSerializer

@Serializable(with = TripStatusResponseSerializer::class)
@JsonClass
enum class TripStatusResponse {
    AFFECTED_BY_CANCELLATION_OR_DELAY,
    ALTERNATIVE_TRANSPORT,
    CANCELLED,
    NORMAL,
    UNSUPPORTED
}
