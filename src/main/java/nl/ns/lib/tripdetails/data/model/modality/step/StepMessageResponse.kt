/*
 * Models one message shown for a step: its text, a highlight type and an optional action. Because
 * action defaults to null, the JSON may leave it out.
 */
package nl.ns.lib.tripdetails.data.model.modality.step

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass
import nl.ns.lib.tripdetails.data.api.serializer.ActionResponseSerializer
import nl.ns.lib.tripdetails.data.api.serializer.enums.StepMessageHighlightTypeResponseSerializer
import nl.ns.lib.tripdetails.data.model.modality.navigation.ActionResponse

@Serializable
@JsonClass
data class StepMessageResponse(
    val message: String,
    val type: HighlightType,
    @Serializable(with = ActionResponseSerializer::class)
    val action: ActionResponse? = null,
) {
    /**
     * This enum is read and written through StepMessageHighlightTypeResponseSerializer, not the
     * default enum serialization.
     */
    @Serializable(with = StepMessageHighlightTypeResponseSerializer::class)
    @JsonClass
    enum class HighlightType {
        ATTENTION,
        CRITICAL,
        INFO,
        OV_TRANSFER,
        UNSUPPORTED,
    }
}
