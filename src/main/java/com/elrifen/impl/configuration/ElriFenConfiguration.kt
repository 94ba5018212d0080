/*
 * Holds the application, the host name and the debug flag; only the Builder creates it, and build
 * checks the host before the object exists.
 */
package com.elrifen.impl.configuration

import android.app.Application

/**
 * Where the client connects to and how it logs; the app id is the application's package name.
 */
class ElriFenConfiguration private constructor(
    val application: Application,
    val hostName: String,
    val isDebugMode: Boolean,
) {
    val appID: String
        get() = application.packageName

    class Builder {
        private var hostName: String? = null
        private var debugMode = false

        /**
         * A trailing slash is dropped, since request paths are appended to the host name.
         */
        fun setHostName(hostName: String) = apply { this.hostName = hostName.trimEnd('/') }

        fun setDebugMode(debugMode: Boolean) = apply { this.debugMode = debugMode }

        fun build(application: Application): ElriFenConfiguration {
            val host = requireNotNull(hostName) { "A host name is required" }
            require(host.startsWith("http://") || host.startsWith("https://")) { "The host name needs a scheme: $host" }
            return ElriFenConfiguration(application, host, debugMode)
        }
    }
}
