/*
 * Callbacks the confirmation screen invokes for its close button and two links.
 */
package nl.ns.feature.welnetia.sharedmodality.postbooking.ui

internal interface ActiveBookingStoppedConfirmationScreenInteraction {

    fun onCloseScreenClicked()

    fun onMyNsClicked()

    fun onNsGoClicked()
}
