/*
 * Serializable model for a from/to search, with a title and two location input fields.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

/**
 * If the filters or error message are absent, they default to an empty list and null.
 */
@Serializable
data class FromToSearchResponse(
    val title: String,
    val from: LocationInputFieldResponse,
    val to: LocationInputFieldResponse,
    val placesApiLocationFilters: List<String> = emptyList(),
    val errorMessage: String? = null,
)
