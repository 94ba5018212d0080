/*
 * Matches an event against the stored campaigns: each collection reads every campaign from the DAO
 * and keeps the active ones whose rule matches, in stored order.
 */
package com.lorrovia.sdk.ubform.eventengine

import com.lorrovia.sdk.ubform.db.campaign.CampaignDao
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class EventEngine(private val campaignDao: CampaignDao) {

    /**
     * The stored active campaigns whose trigger rule [event] meets.
     */
    fun sendEvent(event: String, customVariables: Map<String, Any>): Flow<List<CampaignModel>> {
        // For example, the event "purchase" matches an active campaign with rule Event("purchase")
        // but not a paused one.
        return campaignDao.getAll().map { campaigns ->
            campaigns.filter { it.isActive && it.rule.matches(event, customVariables) }
        }
    }
}
