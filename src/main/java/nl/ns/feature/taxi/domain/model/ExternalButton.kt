/*
 * Pairs a button label with a URL string, as used by ExternalTaxiService.
 */
package nl.ns.feature.taxi.domain.model

data class ExternalButton(
    val text: String,
    val url: String
)
