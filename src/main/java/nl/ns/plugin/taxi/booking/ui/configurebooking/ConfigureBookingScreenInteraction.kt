/*
 * Holds the set of callbacks that a taxi booking configuration screen calls on user actions, such
 * as button clicks, picker changes and field edits, with every callback doing nothing unless a
 * caller supplies one.
 */
package nl.ns.plugin.taxi.booking.ui.configurebooking

import java.time.LocalDate
import java.time.LocalTime

/**
 * Callers pass only the handlers they care about by name, and the remaining ones fall back to the
 * no-op functions below. Value parameters carry the new date, time, text or passenger count.
 */
data class ConfigureBookingScreenInteraction(
    val onCloseButtonClicked: () -> Unit = ::defaultCloseButtonClicked,
    val onConfirmButtonClicked: () -> Unit = ::defaultConfirmButtonClicked,
    val onOriginTextFieldClicked: () -> Unit = ::defaultOriginTextFieldClicked,
    val onDestinationTextFieldClicked: () -> Unit = ::defaultDestinationTextFieldClicked,
    val onDateChanged: (LocalDate) -> Unit = ::defaultDateChanged,
    val onTimeChanged: (LocalTime) -> Unit = ::defaultTimeChanged,
    val onPhoneNumberChanged: (String) -> Unit = ::defaultPhoneNumberChanged,
    val onDateIconClicked: () -> Unit = ::defaultDateIconClicked,
    val onTimeIconClicked: () -> Unit = ::defaultTimeIconClicked,
    val onDatePickerDismissed: () -> Unit = ::defaultDatePickerDismissed,
    val onTimePickerDismissed: () -> Unit = ::defaultTimePickerDismissed,
    val onNotesForDriverChanged: (String) -> Unit = ::defaultNotesForDriverChanged,
    val onNumberOfPassengersChanged: (Int) -> Unit = ::defaultNumberOfPassengersChanged,
) {

    /**
     * The defaults are private, so code outside this class reaches them only by leaving a
     * parameter out.
     */
    companion object {
        private fun defaultCloseButtonClicked() {}
        private fun defaultConfirmButtonClicked() {}
        private fun defaultOriginTextFieldClicked() {}
        private fun defaultDestinationTextFieldClicked() {}
        /**
         * The unused parameter is there so that the function reference matches the (LocalDate) ->
         * Unit type. The other parameterised defaults below do the same for their own types.
         */
        private fun defaultDateChanged(date: LocalDate) {}
        private fun defaultTimeChanged(time: LocalTime) {}
        private fun defaultPhoneNumberChanged(phoneNumber: String) {}
        private fun defaultDateIconClicked() {}
        private fun defaultTimeIconClicked() {}
        private fun defaultDatePickerDismissed() {}
        private fun defaultTimePickerDismissed() {}
        private fun defaultNotesForDriverChanged(notesForDriver: String) {}
        private fun defaultNumberOfPassengersChanged(numberOfPassengers: Int) {}
    }
}
