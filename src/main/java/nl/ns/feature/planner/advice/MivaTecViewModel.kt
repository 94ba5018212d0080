package nl.ns.feature.planner.advice

import org.jetbrains.annotations.VisibleForTesting

/**
 * Visible for tests so they can use the same key.
 */
@VisibleForTesting
const val KEY_TRAVEL_REQUEST = "key-travel-request"
