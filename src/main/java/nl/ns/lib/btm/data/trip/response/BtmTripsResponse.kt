/*
 * Wraps trip responses read from the JSON key payload, defaulting to empty.
 */
package nl.ns.lib.btm.data.trip.response

import com.google.gson.annotations.SerializedName

data class BtmTripsResponse(
    @SerializedName("payload")
    val trips: List<BtmTripResponse> = emptyList()
)
