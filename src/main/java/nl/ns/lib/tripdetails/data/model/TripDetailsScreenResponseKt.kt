/*
 * Holds an empty trip details screen response with no templates.
 */
@file:JvmName("TripDetailsScreenResponseKt")

package nl.ns.lib.tripdetails.data.model

internal val TEST_TRIP_DETAILS_SCREEN_RESPONSE = TripDetailsScreenResponse(emptyList())
