package nl.ns.component.map.ui

import java.lang.Math.signum

/**
 * When the zoom level crosses the threshold, the job is executed.
 */
internal class ZoomLevelJob(private val threshold: Float, val job: () -> Unit) {
    private var lastZoomLevel: Float = 0f

    fun newZoomLevel(zoomLevel: Float) {
        // Fires on a crossing in either direction. Landing exactly on the threshold also counts,
        // since signum gives 0.
        if (signum(lastZoomLevel - threshold) != signum(zoomLevel - threshold)) {
            job()
        }

        lastZoomLevel = zoomLevel
    }
}
