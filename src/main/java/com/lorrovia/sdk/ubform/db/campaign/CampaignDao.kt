/*
 * Campaign storage whose calls answer through Flows: the stored campaigns, and a full replacement
 * that reports a count.
 */
package com.lorrovia.sdk.ubform.db.campaign

import com.lorrovia.sdk.ubform.sdk.campaign.CampaignModel
import kotlinx.coroutines.flow.Flow

interface CampaignDao {
    fun getAll(): Flow<List<CampaignModel>>

    /**
     * Replaces the stored campaigns with [campaigns]; returns how many are stored.
     */
    fun replaceAll(campaigns: List<CampaignModel>): Flow<Int>
}
