/*
 * Serializes TripStatusResponse with SafeEnumSerializer from all of its entries, using UNSUPPORTED
 * as the fallback value.
 */
package nl.ns.lib.tripdetails.data.api.serializer.enums

import nl.ns.framework.network.serializer.SafeEnumSerializer
import nl.ns.lib.tripdetails.data.model.modality.TripStatusResponse

internal object TripStatusResponseSerializer : SafeEnumSerializer<TripStatusResponse>(
    "data.model.modality.TripStatusResponse",
    TripStatusResponse.entries,
    TripStatusResponse.UNSUPPORTED
)
