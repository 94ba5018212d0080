// Stand-in for Datadog tracing (com.datadog.android:dd-sdk-android-trace), not that library's code.
package com.datadog.trace.api

/** Tracer settings; telemetry follows the `dd.instrumentation.telemetry.enabled` system property. */
class InstrumenterConfig private constructor() {

    fun isTelemetryEnabled(): Boolean =
        System.getProperty("dd.instrumentation.telemetry.enabled")?.toBoolean() ?: true

    companion object {
        private val instance = InstrumenterConfig()

        @JvmStatic
        fun get() = instance
    }
}
