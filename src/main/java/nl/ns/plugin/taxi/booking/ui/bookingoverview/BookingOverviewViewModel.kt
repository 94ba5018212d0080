package nl.ns.plugin.taxi.booking.ui.bookingoverview

/**
 * Context key sent with taxi feedback so it can be told apart from other feedback.
 */
internal const val TAXI_FEEDBACK_CONTEXT = "TAXI"
