/*
 * Pairs a configure-booking screen with its start-booking context string as one Serializable
 * value.
 */
package nl.ns.feature.taxi.domain.model

import java.io.Serializable

data class ConfigureBookingData(
    val configureBookingScreen: ConfigureBookingScreen,
    val startBookingContext: String
) : Serializable
