/*
 * Writes the SDK's log messages under one Android log tag.
 */
package com.lorrovia.sdk.ubform.utils

import android.util.Log

/**
 * Debug messages are written only while debugging is enabled; errors always are.
 */
internal object LoggingUtils {

    private const val TAG = "Lorrovia"

    /**
     * Volatile so that a change made on one thread reaches logging on the others.
     */
    @Volatile
    var isDebugEnabled = false

    fun logDebug(message: String) {
        if (isDebugEnabled) Log.d(TAG, message)
    }

    fun logError(message: String) {
        Log.e(TAG, message)
    }
}
