package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Network response DTO representing a hyperlink.
 */
@Serializable
data class LinkResponse(
    /**
     * A human readable text for this link.
     */
    @SerialName("title")
    val title: String? = null,
    /**
     * The url of this link.
     */
    @SerialName("uri")
    val url: String? = null,
)
