/*
 * Lists the user actions the options screen reports to its handler: back, repeat choice, the
 * per-type notification toggles with their new checked state, the minutes-in-advance stepper
 * value, save, and confirmation that a toast was shown. The activity passes its view model as the
 * implementation.
 */
package nl.ns.feature.planner.notifications.options

import nl.ns.lib.registerjourney.domain.model.TripRepeatOption

interface ExtraTripNotificationOptionsScreenInteraction {

    fun onBackClicked()

    fun onTripRepeatOptionClicked(tripRepeatOption: TripRepeatOption)

    fun onToggleDepartureClicked(isChecked: Boolean)
    fun onToggleTrackChangeClicked(isChecked: Boolean)
    fun onToggleDelayClicked(isChecked: Boolean)
    fun onToggleCancellationClicked(isChecked: Boolean)
    fun onToggleTransferClicked(isChecked: Boolean)
    fun onToggleAccessibilityClicked(isChecked: Boolean)
    fun onToggleArrivalClicked(isChecked: Boolean)
    fun onToggleLessSeatingAvailabilityClicked(isChecked: Boolean)

    fun onMinutesInAdvanceStepperChanged(value: Int)

    fun onSaveNotificationsClicked()

    fun onMessageToastShown()
}
