package nl.ns.feature.taxi.domain.model

import java.io.Serializable

/**
 * Data model for number of passengers
 *
 * @property title Number of passengers title
 * @property text Number of passengers text
 * @property maxNumberOfPassengers Maximum number of passengers limit
 */
data class NumberOfPassengers(
    val title: String,
    val text: String,
    val maxNumberOfPassengers: Int,
) : Serializable
