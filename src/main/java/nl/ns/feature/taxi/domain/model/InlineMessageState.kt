/*
 * An inline message is either a field-less generic error or typed content with a title and text.
 */
package nl.ns.feature.taxi.domain.model

import java.io.Serializable

sealed interface InlineMessageState : Serializable {
    data object GenericError : InlineMessageState

    /**
     * Of these fields, only buttonText may be null.
     */
    data class Content(
        val type: Type,
        val title: String,
        val text: String,
        val buttonText: String?
    ) : InlineMessageState {
        enum class Type { SUCCESS, INFORMATIVE, WARNING, ERROR }
    }
}
