/*
 * Serializable stop payload: code and name may be absent, coordinates are required.
 */
package nl.ns.lib.btm.data.stops.remote

import kotlinx.serialization.Serializable

@Serializable
data class BtmStopResponse(val stopCode: String? = null, val stopName: String? = null, val lat: Double, val lng: Double)
