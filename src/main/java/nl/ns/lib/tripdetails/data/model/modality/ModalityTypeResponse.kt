/*
 * Lists the transport kinds a trip card or step can be tagged with; the serializer named in the
 * annotation handles JSON conversion instead of the default enum encoding.
 */
package nl.ns.lib.tripdetails.data.model.modality

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass
import nl.ns.lib.tripdetails.data.api.serializer.enums.ModalityTypeResponseSerializer

@Serializable(ModalityTypeResponseSerializer::class)
@JsonClass
enum class ModalityTypeResponse {
    BIKE,
    BUS,
    CAR,
    FERRY,
    METRO,
    OV_FIETS,
    SHARED_BIKE,
    SHARED_CAR,
    SHARED_SCOOTER,
    TAXI,
    TRAIN_FAST,
    TRAIN_SLOW,
    TRAM,
    UNSUPPORTED
}
