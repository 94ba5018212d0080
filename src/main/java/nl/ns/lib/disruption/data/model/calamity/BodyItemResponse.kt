/*
 * Models calamity body items as a sealed hierarchy that kotlinx.serialization decodes
 * polymorphically, choosing the subclass by the serial name DOWNLOADS, LINKS or TEXT. Each variant
 * pairs a type, an optional title and its own content type.
 */
package nl.ns.lib.disruption.data.model.calamity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class BodyItemResponse {

    @Serializable
    @SerialName("DOWNLOADS")
    data class DownloadsBodyItemResponse(
        val type: BodyItemTypeResponse,
        val title: String? = null,
        val content: DownloadsBodyItemContentResponse,
    ) : BodyItemResponse()

    @Serializable
    @SerialName("LINKS")
    data class LinksBodyItemResponse(
        val type: BodyItemTypeResponse,
        val title: String? = null,
        val content: LinksBodyItemContentResponse,
    ) : BodyItemResponse()

    @Serializable
    @SerialName("TEXT")
    data class TextBodyItemResponse(
        val type: BodyItemTypeResponse,
        val title: String? = null,
        val content: TextBodyItemContentResponse,
    ) : BodyItemResponse()
}
