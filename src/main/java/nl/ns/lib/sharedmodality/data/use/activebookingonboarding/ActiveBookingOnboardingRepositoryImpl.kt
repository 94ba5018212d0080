/*
 * Implements the domain repository by handing each call straight to the in-memory data source, so
 * disabled ids last only as long as the injected source instance.
 */
package nl.ns.lib.sharedmodality.data.use.activebookingonboarding

import nl.ns.lib.sharedmodality.domain.use.ActiveBookingOnboardingRepository

internal class ActiveBookingOnboardingRepositoryImpl(
    private val activeBookingOnboardingInMemoryDataSource: ActiveBookingOnboardingInMemoryDataSource
) : ActiveBookingOnboardingRepository {

    override fun areUnlockingTipsEnabled(id: String): Boolean =
        activeBookingOnboardingInMemoryDataSource.areUnlockingTipsEnabled(id = id)

    override fun disableUnlockingTips(id: String) {
        activeBookingOnboardingInMemoryDataSource.disableUnlockingTips(id = id)
    }
}
