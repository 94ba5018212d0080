/*
 * Tracks, per id, whether unlocking tips are still enabled, and lets callers switch them off.
 */
package nl.ns.lib.sharedmodality.domain.use

interface ActiveRideOnboardingRepository {
    fun areUnlockingTipsEnabled(id: String): Boolean
    fun disableUnlockingTips(id: String)
}
