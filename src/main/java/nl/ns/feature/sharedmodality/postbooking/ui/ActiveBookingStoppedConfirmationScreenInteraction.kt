/*
 * Click callbacks for the stopped-booking confirmation screen, named like the view model's
 * handlers.
 */
package nl.ns.feature.sharedmodality.postbooking.ui

internal interface ActiveBookingStoppedConfirmationScreenInteraction {

    fun onCloseScreenClicked()

    fun onMyNsClicked()

    fun onNsGoClicked()
}
