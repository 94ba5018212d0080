/*
 * Immutable holder of a title, text, image URL and button text.
 */
package nl.ns.plugin.taxi.booking.domain.model

data class NsBusinessTaxiService(
    val title: String,
    val text: String,
    val imageUrl: String,
    val buttonText: String,
)
