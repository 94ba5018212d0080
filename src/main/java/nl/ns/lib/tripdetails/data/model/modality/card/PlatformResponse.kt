/*
 * Models a platform with a required planned value and status, plus an actual value that defaults
 * to null when absent.
 */
package nl.ns.lib.tripdetails.data.model.modality.card

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass
import nl.ns.lib.tripdetails.data.api.serializer.enums.PlatformStatusResponseSerializer

@JsonClass
@Serializable
data class PlatformResponse(
    val planned: String,
    val status: Status,
    val actual: String? = null
) {

    /**
     * Status values go through their own serializer, not the default enum naming.
     */
    @Serializable(with = PlatformStatusResponseSerializer::class)
    @JsonClass
    enum class Status {
        CANCELLED,
        CHANGED,
        NORMAL,
        UNSUPPORTED
    }
}
