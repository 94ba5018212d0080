// Stand-in for Datadog RUM (com.datadog.android:dd-sdk-android-rum), not that library's code.
package com.datadog.android.rum

/** Keeps the RUM configuration; nothing is recorded or sent. */
object Rum {
    @Volatile
    var configuration: RumConfiguration? = null
        private set

    @JvmStatic
    fun enable(configuration: RumConfiguration) {
        this.configuration = configuration
    }
}

/**
 * The sample rates are stored but never applied, whereas the SDK keeps only that percentage of
 * sessions.
 */
class RumConfiguration private constructor(
    val applicationId: String,
    val trackUserInteractions: Boolean,
    val trackLongTasks: Boolean,
    val sessionSampleRate: Float,
    val telemetrySampleRate: Float,
) {
    class Builder(private val applicationId: String) {
        private var trackUserInteractions = false
        private var trackLongTasks = false
        private var sessionSampleRate = 100f
        private var telemetrySampleRate = 20f

        fun trackUserInteractions() = apply { trackUserInteractions = true }

        fun trackLongTasks() = apply { trackLongTasks = true }

        fun setSessionSampleRate(rate: Float) = apply { sessionSampleRate = rate }

        fun setTelemetrySampleRate(rate: Float) = apply { telemetrySampleRate = rate }

        fun build() = RumConfiguration(applicationId, trackUserInteractions, trackLongTasks, sessionSampleRate, telemetrySampleRate)
    }
}
