/*
 * Feedback payloads kept until they are sent: added as text, listed with their row ids, and
 * deleted by id, all through Flows.
 */
package com.lorrovia.sdk.ubform.db.unsent

import kotlinx.coroutines.flow.Flow

/**
 * @property id the row of a stored payload
 */
internal data class UnsentFeedback(val id: Long, val payload: String)

internal interface UnsentFeedbackDao {
    fun add(payload: String): Flow<Long>

    fun getAll(): Flow<List<UnsentFeedback>>

    fun delete(id: Long): Flow<Int>
}
