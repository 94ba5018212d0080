/*
 * Serializes TimeResponse.Status with SafeEnumSerializer over all its entries, using UNSUPPORTED
 * as the fallback value.
 */
package nl.ns.lib.tripdetails.data.api.serializer.enums

import nl.ns.framework.network.serializer.SafeEnumSerializer
import nl.ns.lib.tripdetails.data.model.modality.TimeResponse

internal object TimeResponseStatusSerializer : SafeEnumSerializer<TimeResponse.Status>(
    "data.model.modality.TimeResponse.Status",
    TimeResponse.Status.entries,
    TimeResponse.Status.UNSUPPORTED
)
