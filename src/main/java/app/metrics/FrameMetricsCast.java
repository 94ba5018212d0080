/*
 * Casts any object to a frame-metrics listener; mismatched types throw ClassCastException.
 */
package app.metrics;

import android.view.Window;

public final class FrameMetricsCast {
    public static Window.OnFrameMetricsAvailableListener toListener(Object listener) {
        return (Window.OnFrameMetricsAvailableListener) listener;
    }
}
