package nl.ns.android.activity.journeynotifications

/**
 * Display states of the widget: before and after saving, or hidden.
 */
enum class WidgetState {
    Default,
    Saved,
    Hidden,
}
