package nl.ns.android.travelplanner.ui.planner

/**
 * Key under which the travel request is stored and looked up.
 */
const val KEY_TRAVEL_REQUEST = "key-travel-request"
