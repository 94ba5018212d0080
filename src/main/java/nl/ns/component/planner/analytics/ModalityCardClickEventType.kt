package nl.ns.component.planner.analytics

/**
 * This enum is used to describe the type of location that the user clicked on
 *
 * @property analyticsName The name reported to analytics for this type
 */
enum class ModalityCardClickEventType(val analyticsName: String) {
    /**
     * The analyticsName value is the exact string sent to analytics, so renaming it changes
     * reported data.
     */
    STATION_OR_STOP("station_or_stop"),
}
