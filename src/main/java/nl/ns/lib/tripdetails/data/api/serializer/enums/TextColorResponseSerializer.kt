/*
 * Serializes TextColorResponse with SafeEnumSerializer across all its entries, handing over
 * UNSUPPORTED as the fallback value.
 */
package nl.ns.lib.tripdetails.data.api.serializer.enums

import nl.ns.framework.network.serializer.SafeEnumSerializer
import nl.ns.lib.tripdetails.data.model.modality.card.product.TextColorResponse

internal object TextColorResponseSerializer : SafeEnumSerializer<TextColorResponse>(
    "data.model.modality.card.product.TextColorResponse",
    TextColorResponse.entries,
    TextColorResponse.UNSUPPORTED
)
