/*
 * External taxi service card: texts, image URL, and one ExternalButton.
 */
package nl.ns.plugin.taxi.booking.domain.model

data class ExternalTaxiService(
    val title: String,
    val text: String,
    val imageUrl: String,
    val button: ExternalButton,
)
