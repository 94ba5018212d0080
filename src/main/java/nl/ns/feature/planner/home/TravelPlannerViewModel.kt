package nl.ns.feature.planner.home

/**
 * Key under which a travel request is stored and read back; the writer and reader must use the
 * same value.
 */
const val KEY_TRAVEL_REQUEST = "key-travel-request"
