/*
 * Bundles a title, text, an image URL string and one ExternalButton into one value.
 */
package nl.ns.feature.taxi.domain.model

data class ExternalTaxiService(
    val title: String,
    val text: String,
    val imageUrl: String,
    val button: ExternalButton
)
