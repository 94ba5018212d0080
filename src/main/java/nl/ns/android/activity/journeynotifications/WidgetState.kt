package nl.ns.android.activity.journeynotifications

/**
 * Display states of the widget, before and after saving.
 */
enum class WidgetState {
    Default,
    Saved,
}
