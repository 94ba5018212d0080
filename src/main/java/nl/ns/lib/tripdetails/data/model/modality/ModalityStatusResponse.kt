/*
 * Names the four states a modality card's status field can take.
 */
package nl.ns.lib.tripdetails.data.model.modality

import nl.ns.framework.json.JsonClass

@JsonClass
enum class ModalityStatusResponse {
    AFFECTED_BY_CANCELLATION_OR_DELAY,
    ALTERNATIVE_TRANSPORT,
    CANCELLED,
    NORMAL,
}
