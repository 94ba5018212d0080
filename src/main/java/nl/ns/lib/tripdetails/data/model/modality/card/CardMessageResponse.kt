package nl.ns.lib.tripdetails.data.model.modality.card

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass
import nl.ns.lib.tripdetails.data.api.serializer.ActionResponseSerializer
import nl.ns.lib.tripdetails.data.api.serializer.MessageResponseSerializer
import nl.ns.lib.tripdetails.data.api.serializer.enums.CardHighlightTypeResponseSerializer
import nl.ns.lib.tripdetails.data.api.serializer.enums.CardMessageTypeResponseSerializer
import nl.ns.lib.tripdetails.data.model.modality.navigation.ActionResponse

/**
 * Represents a card message response.
 *
 * This interface defines the structure for card message data returned by the API.
 * It is used for highlights and generic messages.
 *
 * @property Highlight A card message for highlights, with a text, a type, highlighted texts and an optional link.
 *                    See [CardMessageResponse.Highlight].
 * @property Message A card message that contains a text and type for informational or critical messages.
 *                   See [CardMessageResponse.Message].
 * @property Unknown A card message with an unknown template for fallback handling.
 *                   See [CardMessageResponse.Unknown].
 */
@Serializable(MessageResponseSerializer::class)
@JsonClass
sealed interface CardMessageResponse {

    /**
     * Represents a highlight message.
     *
     * @property text The highlighted text to be displayed.
     * @property type The type of the highlight, see [Type] for more details.
     * @property highlightedTexts A list of texts to be highlighted within the card.
     * @property link Optional link associated with the highlight, if applicable.
     */
    @Serializable
    @JsonClass
    data class Highlight(
        val text: String,
        val type: Type,
        val highlightedTexts: List<String>?,
        val link: String? = null,
    ) : CardMessageResponse {
        /**
         * Type values are decoded by CardHighlightTypeResponseSerializer, not by enum name
         * matching, so the wire strings and the handling of values outside this list depend on
         * that serializer.
         */
        @Serializable(with = CardHighlightTypeResponseSerializer::class)
        @JsonClass
        enum class Type {
            INFO,
            OFFER,
            DEFAULT,
            /**
             * UNSUPPORTED has no counterpart among the known highlight kinds; keep it last and
             * never send it back as a real type.
             */
            UNSUPPORTED,
        }
    }

    /**
     * Represents a generic card message.
     *
     * @property text The message text to be displayed.
     * @property type The type of the message, see [Type] for more details.
     * @property action Optional action associated with the message, if applicable.
     */
    @Serializable
    @JsonClass
    data class Message(
        val text: String,
        val type: Type,
        @Serializable(with = ActionResponseSerializer::class)
        val action: ActionResponse? = null,
    ) : CardMessageResponse {
        /**
         * Decoding goes through CardMessageTypeResponseSerializer, so adding a constant here also
         * needs a mapping there before it can be produced from a response.
         */
        @Serializable(with = CardMessageTypeResponseSerializer::class)
        @JsonClass
        enum class Type {
            /**
             * ATTENTION, CRITICAL, INFO and NEUTRAL are separate levels; INFO here is a different
             * constant from Highlight.Type.INFO and the two do not convert into each other.
             */
            ATTENTION,
            CRITICAL,
            INFO,
            NEUTRAL,
            /**
             * UNSUPPORTED stands apart from the four message levels; code branching on severity
             * must still give it a case, since when over this enum is exhaustive.
             */
            UNSUPPORTED,
        }
    }

    /**
     * Represents an unknown card message type, used for serialization/deserialization.
     *
     * @property template The template of the unknown card message.
     */
    @Serializable
    @JsonClass
    data class Unknown(
        val template: String,
    ) : CardMessageResponse
}
