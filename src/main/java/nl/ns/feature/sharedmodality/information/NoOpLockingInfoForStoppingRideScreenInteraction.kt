/*
 * Stopping-ride locking interaction whose three callbacks all do nothing.
 */
package nl.ns.feature.sharedmodality.information

object NoOpLockingInfoForStoppingRideScreenInteraction : LockingInfoForStoppingRideScreenInteraction {
    override fun onCloseClicked() = Unit

    override fun onExitClicked() = Unit

    override fun onUnableToLockRideClicked() = Unit
}
