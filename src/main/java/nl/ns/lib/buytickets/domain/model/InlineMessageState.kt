package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

/**
 * A message shown inside a ticket-buying screen: either a generic error with no content of its
 * own, or a message the backend described.
 */
@Serializable
sealed interface InlineMessageState {
    @Serializable
    data object GenericError : InlineMessageState

    @Serializable
    data class Content(
        val type: ContentType,
        val title: String,
        val description: String,
    ) : InlineMessageState {
        enum class ContentType {
            SUCCESS,
            INFORMATIVE,
            WARNING,
            ERROR,
        }
    }
}
