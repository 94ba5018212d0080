/*
 * Groups a title, text, a character limit and screen reader text; the limit is not enforced here.
 */
package nl.ns.plugin.taxi.booking.domain.model

data class Notes(
    val title: String,
    val text: String,
    val maxNumberOfCharacters: Int,
    val screenReaderText: String,
)
