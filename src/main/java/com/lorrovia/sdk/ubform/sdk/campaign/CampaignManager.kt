/*
 * Coordinates showing campaigns: triggerEvent asks EventEngine for the matching stored campaigns,
 * fetches the first one's form, shows it on the main thread through the current fragmentManager,
 * and only then counts a view. getRemoteActiveCampaigns refreshes the stored campaigns so that
 * later events have something to match.
 */
package com.lorrovia.sdk.ubform.sdk.campaign

import androidx.fragment.app.FragmentManager
import com.lorrovia.sdk.ubform.eventengine.EventEngine
import com.lorrovia.sdk.ubform.sdk.banner.BannerPosition
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import com.lorrovia.sdk.ubform.sdk.form.ui.FormFragment
import com.lorrovia.sdk.ubform.utils.LoggingUtils
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.withContext

/**
 * Shows a campaign's form when an event meets its trigger rule.
 */
class CampaignManager internal constructor(
    private val eventEngine: EventEngine,
    private val campaignStore: CampaignStore,
    val campaignSubmissionManager: CampaignSubmissionManager,
    private val appId: String,
    val isPlayStoreAvailable: Boolean
) {

    /**
     * Where campaign forms are shown; null while the app has no screen to show them in.
     */
    @Volatile
    var fragmentManager: FragmentManager? = null

    fun getRemoteActiveCampaigns(): Flow<List<CampaignModel>> = campaignStore.refreshCampaigns(appId)

    /**
     * Shows the form of the first stored campaign whose rule [event] meets. Returns whether a form
     * was shown.
     */
    suspend fun triggerEvent(event: String, customVariables: Map<String, Any>): Boolean {
        // single() requires the DAO flow to emit exactly once; only the first matching campaign is
        // tried, so if its form fails to load, no other campaign is shown.
        val campaign = eventEngine.sendEvent(event, customVariables).single().firstOrNull() ?: return false
        // The variables are copied into a ConcurrentHashMap because getCampaignForm takes one; a
        // failed fetch is logged and the call ends with false.
        val form = campaignStore.campaignService.getCampaignForm(campaign.formId, ConcurrentHashMap(customVariables))
            .catch { LoggingUtils.logError("Campaign form ${campaign.formId} not loaded: ${it.message}") }
            .firstOrNull() ?: return false
        // Fragment transactions must run on the main thread, so the call switches there before
        // displaying.
        val shown = withContext(Dispatchers.Main) {
            displayCampaign(form.copy(bannerPosition = BannerPosition.getEnumFromPosition(campaign.bannerPosition)), campaign.campaignId)
        }
        // A failure to count the view is only logged; the call still reports the form as shown.
        if (shown) {
            campaignStore.campaignService.incrementCampaignViews(campaign.campaignId)
                .catch { LoggingUtils.logError("Campaign view not counted: ${it.message}") }
                .firstOrNull()
        }
        return shown
    }

    /**
     * Shows [campaign] in the app's current screen; false when there is none to show it in.
     */
    fun displayCampaign(campaign: FormModel, campaignId: String): Boolean {
        val manager = fragmentManager ?: return false
        // Once state is saved a fragment transaction would throw, and a destroyed manager cannot
        // show anything, so both cases report false.
        if (manager.isStateSaved || manager.isDestroyed) return false
        FormFragment.newInstance(campaign, campaignId).show(manager, FormFragment.TAG)
        return true
    }
}
