/*
 * Screen model for configuring a booking, grouping route search, departure time, passengers,
 * personal details, notes, payment, an optional inline message and the action button.
 */
package nl.ns.plugin.taxi.booking.domain.model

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
    val startBookingContext: String,
) : Screen
