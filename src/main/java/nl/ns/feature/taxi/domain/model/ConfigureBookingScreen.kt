/*
 * Gathers the sections of the configure-booking screen into one value that implements both Screen
 * and Serializable.
 */
package nl.ns.feature.taxi.domain.model

import java.io.Serializable

/**
 * None of the ten properties has a default, so every section must be supplied; only inlineMessage
 * may be null.
 */
data class ConfigureBookingScreen(
    val title: String,
    val inlineMessage: InlineMessageState?,
    val fromToSearch: FromToSearch,
    val departureDateTime: DepartureDateTime,
    val numberOfPassengers: NumberOfPassengers,
    val personalDetails: PersonalDetails,
    val notes: Notes,
    val payment: Payment,
    val button: Button,
    val startBookingContext: String
) : Screen, Serializable
