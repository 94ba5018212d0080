/*
 * Holds a step's message text, its highlight type and an optional Action, which defaults to none.
 */
package nl.ns.lib.tripdetails.domain.model.modality.step

import nl.ns.lib.tripdetails.domain.model.Action

data class StepMessage(
    val message: String,
    val type: HighlightType,
    val action: Action? = null,
) {

    enum class HighlightType {
        ATTENTION,
        CRITICAL,
        INFO,
        OV_TRANSFER,
        UNSUPPORTED
    }

}
