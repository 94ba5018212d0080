package nl.ns.plugin.taxi.booking.ui.configurebooking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.ZonedDateTime
import nl.ns.nessie.components.form.NesDateTimePickerInput
import nl.ns.nessie.components.form.NesFromTo
import nl.ns.nessie.components.form.NesFromToLocation
import nl.ns.nessie.components.form.NesLabeledStepper
import nl.ns.nessie.components.form.NesStepper
import nl.ns.plugin.taxi.booking.domain.model.DepartureDateTime
import nl.ns.plugin.taxi.booking.domain.model.FromToSearch
import nl.ns.plugin.taxi.booking.domain.model.NumberOfPassengers
import nl.ns.plugin.taxi.booking.ui.common.TaxiSection

@Composable
fun ConfigureBookingYourRideSection(
    fromToSearch: FromToSearch,
    from: String? = null,
    to: String? = null,
    date: ZonedDateTime,
    departureDateTime: DepartureDateTime,
    numberOfPassengers: NumberOfPassengers,
    passengerCount: Int,
    onDateClicked: () -> Unit = {},
    onTimeClicked: () -> Unit = {},
    onFromClicked: () -> Unit = {},
    onToClicked: () -> Unit = {},
    onPassengersChanged: (Int) -> Unit = {}
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        TaxiSection(
            title = fromToSearch.title
        ) {
            RideFieldsContent(
                search = fromToSearch,
                from = from,
                to = to,
                onFromClicked = onFromClicked,
                onToClicked = onToClicked,
                departureDateTime = departureDateTime,
                date = date,
                onDateClicked = onDateClicked,
                onTimeClicked = onTimeClicked,
                passengers = numberOfPassengers,
                passengerCount = passengerCount,
                onPassengersChanged = onPassengersChanged
            )
        }
    }
}

@Composable
private fun RideFieldsContent(
    search: FromToSearch,
    from: String?,
    to: String?,
    onFromClicked: () -> Unit,
    onToClicked: () -> Unit,
    departureDateTime: DepartureDateTime,
    date: ZonedDateTime,
    onDateClicked: () -> Unit,
    onTimeClicked: () -> Unit,
    passengers: NumberOfPassengers,
    passengerCount: Int,
    onPassengersChanged: (Int) -> Unit
) {
    NesFromTo(
        modifier = Modifier.padding(bottom = 24.dp),
        from = from,
        fromPlaceholder = search.from.placeholder,
        to = to,
        toPlaceholder = search.to.placeholder,
        showSwap = false,
        error = search.errorMessage,
        onLocationSelected = { location ->
            when (location) {
                NesFromToLocation.To -> onToClicked()
                NesFromToLocation.From -> onFromClicked()
                NesFromToLocation.Via -> { /*no op*/ }
            }
        }
    )

    NesDateTimePickerInput(
        time = date.toLocalDateTime(),
        onPrimaryAction = onDateClicked,
        onSecondaryAction = onTimeClicked,
        label = departureDateTime.title,
        helperText = departureDateTime.text,
        readOnly = true,
        errorMessage = departureDateTime.errorMessage
    )

    NesLabeledStepper(
        modifier = Modifier.padding(top = 24.dp),
        label = passengers.title,
        helpText = passengers.text,
        content = {
            PassengerStepperContent(
                passengers = passengers,
                passengerCount = passengerCount,
                onPassengersChanged = onPassengersChanged
            )
        }
    )
}

@Composable
private fun PassengerStepperContent(
    passengers: NumberOfPassengers,
    passengerCount: Int,
    onPassengersChanged: (Int) -> Unit
) {
    NesStepper(
        range = 1..passengers.maxNumberOfPassengers,
        value = passengerCount,
        onStepperChanged = { onPassengersChanged(it) }
    )
}
