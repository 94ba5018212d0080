/*
 * Serializes the Status of a ModalityListItemResponse.Message through SafeEnumSerializer over
 * every Status entry, with UNSUPPORTED as the fallback for other values.
 */
package nl.ns.lib.tripdetails.data.api.serializer.enums

import nl.ns.framework.network.serializer.SafeEnumSerializer
import nl.ns.lib.tripdetails.data.model.modality.ModalityListItemResponse

internal object MessageTypeSerializer :
    SafeEnumSerializer<ModalityListItemResponse.Message.Status>(
        "data.model.modality.ModalityListItemResponse.Message.Status",
        ModalityListItemResponse.Message.Status.entries,
        ModalityListItemResponse.Message.Status.UNSUPPORTED
    )
