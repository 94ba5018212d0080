/*
 * Remembers in memory which ids have unlocking tips turned off, and every id counts as enabled
 * until it is disabled.
 */
package nl.ns.lib.sharedmodality.data.use.activerideonboarding

internal class ActiveRideOnboardingInMemoryDataSource {
    private val disabledTipIds = mutableListOf<String>()

    fun areUnlockingTipsEnabled(id: String): Boolean {
        return disabledTipIds.contains(id).not()
    }

    fun disableUnlockingTips(id: String) {
        disabledTipIds.add(id)
    }
}
