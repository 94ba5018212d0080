/*
 * Wraps one modality card response in a serializable object whose only field is modalityCard.
 */
package nl.ns.lib.tripdetails.data.model

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass
import nl.ns.lib.tripdetails.data.model.modality.ModalityCardResponse

@Serializable
@JsonClass
data class ModalityWrapper(val modalityCard: ModalityCardResponse)
