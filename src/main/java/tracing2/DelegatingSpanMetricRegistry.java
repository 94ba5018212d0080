package tracing2;

import com.datadog.trace.api.metrics.SpanMetricRegistry;
import com.datadog.trace.api.metrics.SpanMetrics;

/**
 * Registry that forwards every call to the static helpers in {@link SpanMetricRegistries}.
 */
public final class DelegatingSpanMetricRegistry implements SpanMetricRegistry {
    /**
     * Every span name gets the shared no-op metrics from the static helper.
     */
    @Override
    public final SpanMetrics get(String spanName) {
        return SpanMetricRegistries.getSpanMetrics(spanName);
    }

    @Override
    public String summary() {
        // Summary text always comes back empty, so nothing registered shows up here.
        return SpanMetricRegistries.summarize(this);
    }
}
