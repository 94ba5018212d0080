/*
 * Serializes LineStyleResponse with SafeEnumSerializer across all its entries, passing UNSUPPORTED
 * as the fallback for unlisted values.
 */
package nl.ns.lib.tripdetails.data.api.serializer.enums

import nl.ns.framework.network.serializer.SafeEnumSerializer
import nl.ns.lib.tripdetails.data.model.modality.card.product.LineStyleResponse

internal object LineStyleResponseSerializer : SafeEnumSerializer<LineStyleResponse>(
    "data.model.modality.card.product.LineStyleResponse",
    LineStyleResponse.entries,
    LineStyleResponse.UNSUPPORTED
)
