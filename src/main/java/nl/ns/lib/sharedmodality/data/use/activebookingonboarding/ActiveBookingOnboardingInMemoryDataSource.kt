/*
 * Remembers in memory the ids whose unlocking tips were switched off; every other id reads as
 * enabled.
 */
package nl.ns.lib.sharedmodality.data.use.activebookingonboarding

class ActiveBookingOnboardingInMemoryDataSource {

    private val disabledIds = arrayListOf<String>()

    fun areUnlockingTipsEnabled(id: String): Boolean {
        if (disabledIds.isEmpty()) return true
        disabledIds.forEach { if (id == it) return false }
        return true
    }

    fun disableUnlockingTips(id: String) {
        // Adding an id twice keeps both entries.
        disabledIds.add(id)
    }
}
