/*
 * Declares callbacks for user actions in the trip notifications sheet, such as toggles, save,
 * cancel and opening settings; the fragment passes its view model as the sheet's interaction.
 */
package nl.ns.feature.planner.notifications.bottomsheet

internal interface TripNotificationsBottomSheetInteraction {
    fun onCancelClicked()

    fun onSaveNotificationsClicked()

    fun onToggleChangesInTripClicked(isChecked: Boolean)

    fun onToggleStationsAndTransferClicked(isChecked: Boolean)

    fun onToggleLessSeatingAvailabilityClicked(isChecked: Boolean)

    fun onExtraNotificationOptionsClicked()

    fun onExitClicked()

    fun showNotificationChannelSettings()

    fun showNotificationAppSettings()

    fun onMessageToastShown()
}
