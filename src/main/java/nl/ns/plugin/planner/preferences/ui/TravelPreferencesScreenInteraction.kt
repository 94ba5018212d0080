/*
 * Lists the callbacks the travel preferences screen sends on user input.
 * TravelPreferencesViewModel implements them, and the activity passes the view model to the screen
 * as its interaction.
 */
package nl.ns.plugin.planner.preferences.ui

import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.lib.mivatec.domain.model.TravelPlannerOptions

/**
 * What the user does on the travel preferences screen.
 */
interface TravelPreferencesScreenInteraction {
    fun onPublicTransportToggleChanged(enabled: Boolean)
    fun onPublicTransportModalityClicked(modality: TravelPlannerOptions.PublicTransport.SelectablePublicTransportModality)
    /**
     * Only signals the click. The chosen station comes back later through the view model's
     * onViaStationChanged.
     */
    fun onViaStationClicked()
    fun onViaStationCleared()
    fun onShowRegionalTrainsOnlyCheckedChanged(enabled: Boolean)
    fun onHideTrainsWithReservationCheckedChanged(enabled: Boolean)
    fun onAccessibilityCheckedChanged(enabled: Boolean)
    /**
     * Takes the transfer time in whole minutes.
     */
    fun onTransferTimeChanged(minutes: Int)
    fun onModalitySelected(modality: PlannableModality, terminus: Terminus)
    fun onBackButtonClicked()
    fun onSaveButtonClicked()
}
