package nl.ns.android.activity.mijnns.overview.widgets.cardnotifications

/**
 * Event names sent when a notification toggle is tracked; changing them splits existing analytics
 * data.
 */
const val ANALYTICS_CHECK_IN_TOGGLE: String = "widget_notification_check-in"
const val ANALYTICS_CHECK_OUT_TOGGLE: String = "widget_notification_check-out"
const val ANALYTICS_FORGOTTEN_CHECK_OUT_TOGGLE: String = "widget_notification_forgotten_check-out"
