/*
 * Models a time with an optional delay and a status; an absent status field defaults to NORMAL,
 * though an explicit null stays null.
 */
package nl.ns.lib.tripdetails.data.model.modality

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass
import nl.ns.lib.tripdetails.data.api.serializer.enums.TimeResponseStatusSerializer

@JsonClass
@Serializable
data class TimeResponse(
    val time: String,
    val delay: String? = null,
    val status: Status? = Status.NORMAL
) {

    @Serializable(with = TimeResponseStatusSerializer::class)
    @JsonClass
    enum class Status {
        EARLY,
        LATE,
        NORMAL,
        UNSUPPORTED
    }
}
