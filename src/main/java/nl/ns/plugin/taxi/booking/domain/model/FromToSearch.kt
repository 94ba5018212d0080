/*
 * Immutable model pairing "from" and "to" location fields with a title, filter strings and an
 * optional error message.
 */
package nl.ns.plugin.taxi.booking.domain.model

data class FromToSearch(
    val title: String,
    val from: LocationInputField,
    val to: LocationInputField,
    val placesApiLocationFilters: List<String>,
    val errorMessage: String?,
)
