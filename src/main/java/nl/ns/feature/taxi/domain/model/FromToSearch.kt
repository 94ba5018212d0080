package nl.ns.feature.taxi.domain.model

import java.io.Serializable

/**
 * Search input with a starting point and a destination field.
 */
data class FromToSearch(
    val title: String,
    val from: LocationInputField,
    val to: LocationInputField,
    val placesApiLocationFilters: List<String>,
    val errorMessage: String?
) : Serializable
