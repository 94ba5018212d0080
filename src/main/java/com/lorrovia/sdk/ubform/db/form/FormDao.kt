/*
 * Form structures stored as text by form id, each call returning a Flow.
 */
package com.lorrovia.sdk.ubform.db.form

import kotlinx.coroutines.flow.Flow

internal interface FormDao {
    fun get(formId: String): Flow<String>

    fun deleteAll(): Flow<Int>

    fun replace(formId: String, formStructure: String): Flow<Int>
}
