/*
 * Models what a card can show as a sealed set: a Message with a severity Type and optional action,
 * a Highlight with emphasized substrings and an optional link, or Unknown.
 */
package nl.ns.lib.tripdetails.domain.model.modality.card

import nl.ns.lib.tripdetails.domain.model.Action
import java.io.Serializable

sealed interface CardMessage : Serializable {
    data class Message(
        val text: String,
        val type: Type,
        val action: Action?,
    ) : CardMessage {
        enum class Type {
            ATTENTION,
            CRITICAL,
            INFO,
            NEUTRAL,
            UNSUPPORTED,
        }
    }

    data class Highlight(
        val type: Type,
        val text: String,
        val highlightedTexts: List<String> = emptyList(),
        val link: String?,
    ) : CardMessage {
        enum class Type {
            INFO,
            OFFER,
            DEFAULT,
            UNSUPPORTED,
        }
    }

    /**
     * Unknown is a singleton with no fields, so all Unknown values are equal.
     */
    data object Unknown : CardMessage
}
