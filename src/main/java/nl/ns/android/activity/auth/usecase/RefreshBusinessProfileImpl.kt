/*
 * Refreshes the business account by fetching its profile, storing the results and running
 * follow-up work. A failed fetch or an account with no features returns an error before anything
 * is stored. Otherwise customer info, business features and the OV-chipcard sync are handled in
 * order, then three tasks run concurrently.
 */
package nl.ns.android.activity.auth.usecase

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import nl.ns.android.util.analytics.UpdateAnalyticsUserProperties
import nl.ns.component.widgets.mijnns.compose.nsgo.usecase.UpdatePushIdForNSGo
import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.framework.account.model.AccountNotActivated
import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.account.usecase.FetchProfile
import nl.ns.framework.account.usecase.RefreshBusinessProfile
import nl.ns.framework.account.usecase.StoreCustomerInfo
import nl.ns.framework.result.Result
import nl.ns.lib.mijnns.data.sync.OvChipCardSyncer
import nl.ns.lib.sharedmodality.domain.use.usecase.CheckForActiveBooking

class RefreshBusinessProfileImpl(
    private val fetchBusinessProfile: FetchProfile,
    private val mijnNsPreferences: MijnNsPreferences,
    private val ovChipCardSyncer: OvChipCardSyncer,
    private val checkForActiveBooking: CheckForActiveBooking,
    private val updatePushIdForNSGo: UpdatePushIdForNSGo,
    private val updateAnalyticsUserProperties: UpdateAnalyticsUserProperties,
    private val storeCustomerInfo: StoreCustomerInfo,
) : RefreshBusinessProfile {
    override suspend fun invoke(): Result<Unit> {
        // Fetch errors are passed through unchanged.
        val data = when (val result = fetchBusinessProfile()) {
            is Result.Success -> result.data
            is Result.Error -> return Result.Error(result.error)
        }

        // An empty feature list is treated as a not-yet-activated account.
        if (data.customerFeatures.features.isEmpty()) {
            return Result.Error(AccountNotActivated)
        }
        // Only the first profile entry is stored as business customer info.
        storeCustomerInfo.invoke(AccountType.BUSINESS, data.profile.first())
        mijnNsPreferences.addBusinessFeatures(data.customerFeatures)
        ovChipCardSyncer.syncBusinessOvChipCards(data.customerFeatures)
        // coroutineScope suspends until all three launched jobs finish, so success is returned
        // only afterwards; an exception in one cancels the others and propagates out of invoke.
        coroutineScope {
            launch { checkForActiveBooking() }
            launch { updatePushIdForNSGo() }
            launch { updateAnalyticsUserProperties() }
        }
        return Result.Success(Unit)
    }
}
