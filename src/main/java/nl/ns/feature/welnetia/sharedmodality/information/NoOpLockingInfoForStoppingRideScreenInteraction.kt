/*
 * An interaction whose three callbacks all do nothing.
 */
package nl.ns.feature.welnetia.sharedmodality.information

object NoOpLockingInfoForStoppingRideScreenInteraction : LockingInfoForStoppingRideScreenInteraction {

    override fun onExitClicked() {}

    override fun onCloseClicked() {}

    override fun onUnableToLockRideClicked() {}
}
