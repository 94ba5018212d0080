/*
 * Models an inline message as either a fixed generic error or content that has a severity type, a
 * title, text and an optional button label.
 */
package nl.ns.plugin.taxi.booking.domain.model

sealed interface InlineMessageState {
    /**
     * Holds no data, so every GenericError reference is the same singleton.
     */
    data object GenericError : InlineMessageState

    data class Content(
        val type: Type,
        val title: String,
        val text: String,
        val buttonText: String?,
    ) : InlineMessageState {
        enum class Type {
            SUCCESS,
            INFORMATIVE,
            WARNING,
            ERROR,
        }
    }
}
