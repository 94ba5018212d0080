/*
 * Unlocking-info interaction whose close and exit callbacks do nothing.
 */
package nl.ns.feature.sharedmodality.information

object NoOpUnlockingInfoForRideScreenInteraction : UnlockingInfoForRideScreenInteraction {
    override fun onCloseClicked() = Unit

    override fun onExitClicked() = Unit
}
