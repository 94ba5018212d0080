/*
 * Immutable holder for one location input field's placeholder text.
 */
package nl.ns.plugin.taxi.booking.domain.model

data class LocationInputField(
    val placeholder: String,
)
