/*
 * Implements the active-ride onboarding repository by delegating both calls to the in-memory
 * source, so disabled tips are forgotten once that source instance is discarded.
 */
package nl.ns.lib.sharedmodality.data.use.activerideonboarding

import nl.ns.lib.sharedmodality.domain.use.ActiveRideOnboardingRepository

internal class ActiveRideOnboardingRepositoryImpl(
    private val dataSource: ActiveRideOnboardingInMemoryDataSource,
) : ActiveRideOnboardingRepository {
    override fun areUnlockingTipsEnabled(id: String): Boolean {
        return dataSource.areUnlockingTipsEnabled(id)
    }

    override fun disableUnlockingTips(id: String) {
        dataSource.disableUnlockingTips(id)
    }
}
