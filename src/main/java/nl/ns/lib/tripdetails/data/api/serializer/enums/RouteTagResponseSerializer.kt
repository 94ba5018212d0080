/*
 * Serializes the Type of a RouteTagResponse with SafeEnumSerializer, taking all its entries and
 * UNSUPPORTED as the fallback value.
 */
package nl.ns.lib.tripdetails.data.api.serializer.enums

import nl.ns.framework.network.serializer.SafeEnumSerializer
import nl.ns.lib.tripdetails.data.model.modality.card.product.RouteTagResponse

internal object RouteTagResponseSerializer : SafeEnumSerializer<RouteTagResponse.Type>(
    "data.model.modality.card.product.RouteTagResponse.Type",
    RouteTagResponse.Type.entries,
    RouteTagResponse.Type.UNSUPPORTED
)
