/*
 * Serializes ModalityListItemResponse.Highlight.Type with SafeEnumSerializer over all its entries;
 * unlike the sibling serializers, its fallback is DEFAULT rather than an UNSUPPORTED entry.
 */
package nl.ns.lib.tripdetails.data.api.serializer.enums

import nl.ns.framework.network.serializer.SafeEnumSerializer
import nl.ns.lib.tripdetails.data.model.modality.ModalityListItemResponse

internal object StepHighlightTypeResponseSerializer :
    SafeEnumSerializer<ModalityListItemResponse.Highlight.Type>(
        "data.model.modality.step.StepMessageResponse.HighlightType",
        ModalityListItemResponse.Highlight.Type.entries,
        ModalityListItemResponse.Highlight.Type.DEFAULT
    )
