package nl.ns.android.activity.reisplanner.reismogelijkhedenv5

import org.jetbrains.annotations.VisibleForTesting

/**
 * Marked visible for tests, so tests can share this key instead of a copied string.
 */
@VisibleForTesting
const val KEY_TRAVEL_REQUEST = "key-travel-request"
