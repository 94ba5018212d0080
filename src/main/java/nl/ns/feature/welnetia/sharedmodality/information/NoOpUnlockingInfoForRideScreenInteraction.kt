/*
 * An unlocking-screen interaction whose two callbacks do nothing.
 */
package nl.ns.feature.welnetia.sharedmodality.information

object NoOpUnlockingInfoForRideScreenInteraction : UnlockingInfoForRideScreenInteraction {

    override fun onExitClicked() {}

    override fun onCloseClicked() {}
}
