/*
 * Reads and turns off, per id, whether unlocking tips are shown.
 */
package nl.ns.lib.sharedmodality.domain.use

interface ActiveBookingOnboardingRepository {
    fun areUnlockingTipsEnabled(id: String): Boolean
    fun disableUnlockingTips(id: String)
}
