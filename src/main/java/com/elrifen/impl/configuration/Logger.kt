package com.elrifen.impl.configuration

import android.util.Log

/**
 * Logs under one tag; information only in debug mode, warnings and errors always.
 */
class Logger private constructor(private val tag: String) {

    fun info(message: String) {
        if (debugMode) Log.i(tag, message)
    }

    fun warn(message: String) {
        Log.w(tag, message)
    }

    fun error(message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }

    companion object {
        @Volatile
        var debugMode = false

        fun getInstance(tag: String) = Logger(tag)
    }
}
