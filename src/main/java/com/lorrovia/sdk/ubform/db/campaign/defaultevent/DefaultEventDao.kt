/*
 * Storage calls for default events, each answering through a Flow: tracking values by key, a queue
 * of campaign ids with creation times, lookups by campaign ids, and the last fetch time.
 */
package com.lorrovia.sdk.ubform.db.campaign.defaultevent

import com.lorrovia.sdk.ubform.eventengine.defaultevents.model.DefaultEventModel
import kotlinx.coroutines.flow.Flow

interface DefaultEventDao {
    fun getTracking(key: String): Flow<String?>

    fun updateTracking(key: String, value: Any): Flow<Int>

    fun addEventToQueue(campaignId: String, createdAt: String): Flow<Long>

    fun getEventsInQueue(): Flow<List<String>>

    fun emptyEventQueue(): Flow<Int>

    fun getByIds(campaignIds: List<String>): Flow<List<DefaultEventModel>>

    fun getLastFetchTime(): Flow<String>
}
