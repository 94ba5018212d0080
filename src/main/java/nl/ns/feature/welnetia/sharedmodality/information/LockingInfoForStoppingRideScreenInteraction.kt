/*
 * Click callbacks the locking-info screen reports to its host.
 */
package nl.ns.feature.welnetia.sharedmodality.information

interface LockingInfoForStoppingRideScreenInteraction {
    fun onExitClicked()

    fun onUnableToLockRideClicked()

    fun onCloseClicked()
}
