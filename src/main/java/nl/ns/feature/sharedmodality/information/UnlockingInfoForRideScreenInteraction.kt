/*
 * Declares the two button callbacks that the unlocking info screen reports, and implementers must
 * handle both.
 */
package nl.ns.feature.sharedmodality.information

/**
 * Callbacks of the unlocking info screen: the exit button in the top bar and the close button at
 * the bottom.
 */
interface UnlockingInfoForRideScreenInteraction {

    fun onExitClicked()

    fun onCloseClicked()
}
