/*
 * A sealed message type that is serialized with its subtype name under the JSON key "kind". This
 * avoids a clash with Content's own "type" property.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * A message shown inside a ticket-buying screen: either a generic error with no content of its
 * own, or a message the backend described. Screens carry it to the next screen as JSON, where
 * its kind goes under a name of its own, as Content has a type.
 */
@OptIn(ExperimentalSerializationApi::class)
@JsonClassDiscriminator("kind")
@Serializable
sealed interface InlineMessageState {
    /**
     * Has no fields, so it serializes to just its kind.
     */
    @Serializable
    data object GenericError : InlineMessageState

    /**
     * A message with content: its severity type, a title and a description.
     */
    @Serializable
    data class Content(
        val type: ContentType,
        val title: String,
        val description: String,
    ) : InlineMessageState {
        /**
         * The four severities a Content message can have.
         */
        enum class ContentType {
            SUCCESS,
            INFORMATIVE,
            WARNING,
            ERROR,
        }
    }
}
