/*
 * Immutable kotlinx.serialization model for a titled message with text and buttons, each button
 * holding a type, variant, title, optional leading icon and an Android link.
 */
package nl.ns.lib.sharedmodality.data.paymentmethods

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@JsonClass
@Serializable
data class EmptyListMessage(
    val buttons: List<Button>,
    val text: String,
    val title: String
) {
    /**
     * Only iconLeading has a default (null), so it may be absent in the input; every other Button
     * field must be present to decode.
     */
    @JsonClass
    @Serializable
    data class Button(
        val iconLeading: String? = null,
        val links: Links,
        val title: String,
        val type: String,
        val variant: String
    ) {
        @JsonClass
        @Serializable
        data class Links(
            val android: String
        )
    }
}
