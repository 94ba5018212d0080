/*
 * Refreshes the consumer profile. It fetches the profile and rejects accounts with no features,
 * then stores the customer info and features and syncs OV-chip cards. After that it runs three
 * follow-up tasks concurrently. The public invoke runs this refresh alongside a prefetch of
 * share-travel-data dialog data and returns only the refresh result. Both functions use
 * coroutineScope, so neither returns until every child it launched has finished, and an exception
 * in one child cancels its siblings.
 */
package nl.ns.android.activity.auth.usecase

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import nl.ns.android.util.analytics.UpdateAnalyticsUserProperties
import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.framework.account.model.AccountNotActivated
import nl.ns.framework.account.model.CustomerType
import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.account.usecase.FetchProfile
import nl.ns.framework.account.usecase.RefreshConsumerProfile
import nl.ns.framework.account.usecase.StoreCustomerInfo
import nl.ns.framework.result.Result
import nl.ns.lib.mijnns.data.sync.OvChipCardSyncer
import nl.ns.lib.mijnns.usecase.ShareTravelDataDialogRepository
import nl.ns.lib.sharedmodality.domain.use.usecase.CheckForActiveBooking
import nl.ns.lib.travelassistance.settings.SyncPasSupportTools

class RefreshConsumerProfileImpl(
    private val fetchConsumerProfile: FetchProfile,
    private val mijnNsPreferences: MijnNsPreferences,
    private val ovChipCardSyncer: OvChipCardSyncer,
    private val syncPasSupportTools: SyncPasSupportTools,
    private val checkForActiveBooking: CheckForActiveBooking,
    private val updateAnalyticsUserProperties: UpdateAnalyticsUserProperties,
    private val storeCustomerInfo: StoreCustomerInfo,
    private val shareTravelDataDialogRepository: ShareTravelDataDialogRepository
) : RefreshConsumerProfile {
    private suspend fun fetchProfile(): Result<Unit> {
        when (val result = fetchConsumerProfile()) {
            is Result.Success -> {
                // An empty feature list is reported as AccountNotActivated before anything is
                // stored or synced.
                if (result.data.customerFeatures.features.isEmpty()) {
                    return Result.Error(AccountNotActivated)
                }

                // Passes the first profile entry of type MY_NS, or null when there is none.
                storeCustomerInfo(AccountType.CONSUMER, result.data.profile.firstOrNull { it.type == CustomerType.MY_NS })

                mijnNsPreferences.addConsumerFeatures(result.data.customerFeatures)
                ovChipCardSyncer.syncConsumerOvChipCards(result.data.customerFeatures)
                // These three tasks run in parallel, and Success is returned only after all of
                // them complete.
                coroutineScope {
                    launch { syncPasSupportTools() }
                    launch { updateAnalyticsUserProperties() }
                    launch { checkForActiveBooking() }
                }
                return Result.Success(Unit)
            }
            is Result.Error -> {
                // Rewraps the error so it fits the Result<Unit> return type.
                return Result.Error(result.error)
            }
        }
    }

    override suspend fun invoke(): Result<Unit> = coroutineScope {
        val profileDeferred = async { fetchProfile() }
        // The prefetch runs concurrently with the refresh and its outcome is not returned, but
        // invoke still waits for it to finish.
        launch { shareTravelDataDialogRepository.preFetchData(AccountType.CONSUMER) }
        profileDeferred.await()
    }
}
