/*
 * Java-serializable domain body with an optional plain-text screen title and a required trip
 * price.
 */
package nl.ns.feature.taxi.domain.model

import java.io.Serializable

data class Body(
    val screenTitle: String? = null,
    val tripPrice: TripPrice
) : Serializable
