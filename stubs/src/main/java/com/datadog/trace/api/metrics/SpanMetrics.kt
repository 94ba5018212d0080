// Stand-in for Datadog tracing (com.datadog.android:dd-sdk-android-trace), not that library's code.
package com.datadog.trace.api.metrics

/** Counters kept for the spans of one instrumentation. */
interface SpanMetrics {
    companion object {
        @JvmField
        val NOOP: SpanMetrics = object : SpanMetrics {}
    }
}

interface SpanMetricRegistry {
    fun get(spanName: String): SpanMetrics

    fun summary(): String

    companion object {
        @JvmField
        val NOOP: SpanMetricRegistry = object : SpanMetricRegistry {
            override fun get(spanName: String) = SpanMetrics.NOOP

            override fun summary() = ""
        }
    }
}

/** Keeps one [SpanMetrics] per span name. */
class SpanMetricRegistryImpl private constructor() : SpanMetricRegistry {
    private val metrics = java.util.concurrent.ConcurrentHashMap<String, SpanMetrics>()

    override fun get(spanName: String): SpanMetrics = metrics.getOrPut(spanName) { object : SpanMetrics {} }

    override fun summary(): String = metrics.keys.sorted().joinToString("\n")

    companion object {
        private val instance = SpanMetricRegistryImpl()

        @JvmStatic
        fun getInstance() = instance
    }
}
