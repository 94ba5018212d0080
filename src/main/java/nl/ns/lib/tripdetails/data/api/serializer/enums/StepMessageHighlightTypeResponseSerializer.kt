/*
 * Serializes StepMessageResponse.HighlightType with SafeEnumSerializer, listing every entry of
 * that enum and passing UNSUPPORTED as the fallback for other values.
 */
package nl.ns.lib.tripdetails.data.api.serializer.enums

import nl.ns.framework.network.serializer.SafeEnumSerializer
import nl.ns.lib.tripdetails.data.model.modality.step.StepMessageResponse

internal object StepMessageHighlightTypeResponseSerializer :
    SafeEnumSerializer<StepMessageResponse.HighlightType>(
        "data.model.modality.step.StepMessageResponse.HighlightType",
        StepMessageResponse.HighlightType.entries,
        StepMessageResponse.HighlightType.UNSUPPORTED
    )
