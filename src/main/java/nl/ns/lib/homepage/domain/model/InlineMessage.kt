/*
 * A message with a type, a title and a text, plus an optional button that defaults to null.
 */
package nl.ns.lib.homepage.domain.model

data class InlineMessage(
    val type: Type,
    val title: String,
    val text: String,
    val button: Button? = null,
) {
    enum class Type {
        SUCCESS,
        INFORMATIVE,
        WARNING,
        ERROR,
    }
}
