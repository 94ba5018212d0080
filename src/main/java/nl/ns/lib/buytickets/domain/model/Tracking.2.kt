package nl.ns.lib.buytickets.domain.model

/**
 * Sample tracking data for tests and previews.
 */
val TEST_TRACKING = Tracking(
    1234,
    "Credit Card",
    listOf(TrackingItem("Sample app!", "myTrackingName", "abc", "retour", "FIRST_CLASS", 5678, 1, 9123))
)
