/*
 * Links one widget id to two station codes, stored as JSON text.
 */
package nl.ns.feature.itineraries.widget.data

import kotlinx.serialization.Serializable

@Serializable
data class MyItinerary(val widgetId: Int, val originStationCode: String, val destinationStationCode: String)
