/*
 * Runs database work in a transaction only when the flow is collected, once per collection, and
 * converts a Calendar to whole seconds.
 */
package com.lorrovia.sdk.ubform.utils.ext

import android.database.sqlite.SQLiteDatabase
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Runs [block] in one transaction when the flow is collected and emits its result once the
 * transaction is committed. An exception rolls the transaction back and ends the flow with it.
 */
internal fun <T> SQLiteDatabase.inTransaction(block: (SQLiteDatabase) -> T): Flow<T> = flow {
    beginTransaction()
    val result = try {
        block(this@inTransaction).also { setTransactionSuccessful() }
    } finally {
        endTransaction()
    }
    // Emitted after endTransaction, so a collector's code never runs inside the transaction.
    emit(result)
}

/**
 * Truncates, so 1999 ms gives 1.
 */
fun getTimeInSeconds(calendar: Calendar): Long = calendar.timeInMillis / 1000
