/*
 * Serializes ModalityTypeResponse with SafeEnumSerializer over all its entries, passing
 * UNSUPPORTED as the fallback constant for unlisted values.
 */
package nl.ns.lib.tripdetails.data.api.serializer.enums

import nl.ns.framework.network.serializer.SafeEnumSerializer
import nl.ns.lib.tripdetails.data.model.modality.ModalityTypeResponse

internal object ModalityTypeResponseSerializer : SafeEnumSerializer<ModalityTypeResponse>(
    "data.model.modality.ModalityTypeResponse",
    ModalityTypeResponse.entries,
    ModalityTypeResponse.UNSUPPORTED
)
