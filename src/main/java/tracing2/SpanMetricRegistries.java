/*
 * Supplies span-metric registries and per-span metrics through static methods. getRegistry returns
 * the real registry instance only when the instrumenter config reports telemetry enabled, and
 * otherwise returns the no-op registry.
 */
package tracing2;

import com.datadog.trace.api.InstrumenterConfig;
import com.datadog.trace.api.metrics.SpanMetricRegistry;
import com.datadog.trace.api.metrics.SpanMetricRegistryImpl;
import com.datadog.trace.api.metrics.SpanMetrics;

public abstract class SpanMetricRegistries {
    static {
        SpanMetricRegistry registry = SpanMetricRegistry.NOOP;
    }

    public static String summarize(SpanMetricRegistry registry) {
        return "";
    }

    public static SpanMetricRegistry getRegistry() {
        if (InstrumenterConfig.get().isTelemetryEnabled()) {
            return SpanMetricRegistryImpl.getInstance();
        } else {
            return SpanMetricRegistry.NOOP;
        }
    }

    /**
     * The span name is ignored, so every span receives the same shared no-op metrics object.
     */
    public static SpanMetrics getSpanMetrics(String spanName) {
        return SpanMetrics.NOOP;
    }
}
