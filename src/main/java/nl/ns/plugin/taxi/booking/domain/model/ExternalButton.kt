/*
 * Button label paired with a plain URL string, stored unvalidated.
 */
package nl.ns.plugin.taxi.booking.domain.model

data class ExternalButton(
    val text: String,
    val url: String,
)
