/*
 * Keeps the stored campaigns in step with the server so that the event engine has rules to match.
 */
package com.lorrovia.sdk.ubform.sdk.campaign

import com.lorrovia.sdk.ubform.db.campaign.CampaignDao
import com.lorrovia.sdk.ubform.net.parser.TargetingOptionsParser
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.single

@OptIn(ExperimentalCoroutinesApi::class)
class CampaignStore internal constructor(
    internal val campaignService: CampaignService,
    private val campaignDao: CampaignDao
) {

    /**
     * Fetches the app's campaigns with their targeting options, stores them in place of the ones
     * stored before, and emits the active ones.
     */
    fun refreshCampaigns(appId: String): Flow<List<CampaignModel>> =
        campaignService.getCampaigns(appId).flatMapConcat { campaigns ->
            val targetingIds = campaigns.map { it.targetingId }.distinct()
            // With no campaigns the targeting request is skipped; otherwise a single request
            // fetches all distinct ids, so three campaigns on t1, t1 and t2 ask for t1,t2.
            val options = if (targetingIds.isEmpty()) flowOf(emptyMap()) else campaignService.getTargetingOptions(targetingIds)
            options.map { optionsById ->
                campaigns.map { campaign ->
                    val targetingOptions = optionsById[campaign.targetingId]
                    // A campaign whose targeting id got no option keeps empty text and Unknown, so
                    // it never triggers; a malformed option makes parse throw and ends the flow.
                    if (targetingOptions == null) {
                        campaign
                    } else {
                        campaign.copy(targetingOptions = targetingOptions, rule = TargetingOptionsParser.parse(targetingOptions))
                    }
                }
            }
        }.map { campaigns ->
            campaignDao.replaceAll(campaigns.filter { it.targetingOptions.isNotEmpty() }).single()
            // Only campaigns with options were stored, and single() waited for that write; the
            // emitted list still includes active campaigns that have no options.
            campaigns.filter { it.isActive }
        }
}
