/*
 * Serializes PlatformResponse.Status with SafeEnumSerializer, built from all of that enum's
 * entries, with UNSUPPORTED as the fallback value.
 */
package nl.ns.lib.tripdetails.data.api.serializer.enums

import nl.ns.framework.network.serializer.SafeEnumSerializer
import nl.ns.lib.tripdetails.data.model.modality.card.PlatformResponse

internal object PlatformStatusResponseSerializer : SafeEnumSerializer<PlatformResponse.Status>(
    "data.model.modality.card.PlatformResponse.Status",
    PlatformResponse.Status.entries,
    PlatformResponse.Status.UNSUPPORTED
)
