/*
 * Declares every action the active booking screen and its bottom sheet can report; no callback has
 * a default, so each implementation must handle all of them.
 */
package nl.ns.feature.sharedmodality.use

import nl.ns.feature.sharedmodality.use.model.ConfirmAction
import nl.ns.lib.sharedmodality.domain.use.model.BookingOperation

/**
 * Callbacks of the active booking screen and its bottom sheet.
 */
interface ActiveBookingScreenInteraction {

    fun onBackButtonClicked()

    fun onUnlockingTipsMessageDismissed()

    fun onUnlockingTipsButtonClicked()

    fun onSelectedZoneInfoDismissed()

    fun onErrorDialogConfirmButtonPressed(confirmAction: ConfirmAction)

    fun onErrorDialogDismissButtonPressed()

    fun onFeatureTipDismissed()

    fun onMoreInformationClicked()

    /**
     * Carries the chosen booking operation, so one callback covers every ride operation button.
     */
    fun onRideOperationClicked(operation: BookingOperation)
}
