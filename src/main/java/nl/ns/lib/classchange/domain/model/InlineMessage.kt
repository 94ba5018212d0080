/*
 * An inline message with a severity type, a title, text and an optional button.
 */
package nl.ns.lib.classchange.domain.model

data class InlineMessage(
    val type: Type,
    val title: String,
    val text: String,
    val button: Button?,
) {
    /**
     * Four severity levels; adding one breaks any exhaustive when over Type.
     */
    enum class Type {
        SUCCESS,
        INFORMATIVE,
        WARNING,
        ERROR,
    }
}
