/*
 * Declares every user action of the active booking screen, and the screen only calls these
 * methods. The error confirm returns the error's ConfirmAction, operations pass their
 * BookingOperation key, and info links pass the clicked InfoLink.
 */
package nl.ns.feature.welnetia.sharedmodality.use

import nl.ns.feature.welnetia.sharedmodality.use.model.ConfirmAction
import nl.ns.lib.sharedmodality.domain.use.model.BookingOperation
import nl.ns.lib.sharedmodality.domain.use.model.InfoLink

/**
 * Callbacks of the active booking screen; the activity forwards each one to its view model.
 */
interface ActiveBookingScreenInteraction {

    fun onErrorDialogConfirmButtonPressed(confirmAction: ConfirmAction)

    fun onErrorDialogDismissButtonPressed()

    fun onBackButtonClicked()

    fun onInfoLinkClicked(infoLink: InfoLink)

    fun onParkingWarningDismissed()

    fun onRideOperationClicked(operation: BookingOperation)

    fun onUnlockingTipsButtonClicked()

    fun onUnlockingTipsMessageDismissed()

    fun onSelectedZoneInfoDismissed()

    fun onFeatureTipDismissed()

    fun onMoreInformationClicked()
}
