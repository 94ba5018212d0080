/*
 * Holds a geometry as a type, an ordered coordinate list and a style, each with a default, so an
 * empty instance can be built and then filled in place.
 */
package nl.ns.lib.btm.data.trip.response

import java.io.Serializable

import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.json.JsonClass

@JsonClass
data class GeometryResponse(
    var type: GeometryTypeResponse = GeometryTypeResponse.UNKNOWN,
    val coordinates: MutableList<LatLng> = mutableListOf(),
    var style: GeometryStyleResponse = GeometryStyleResponse.NOT_RELEVANT,
) : Serializable {

    /**
     * A null point is ignored rather than added.
     */
    fun addCoordinate(latLng: LatLng?) {
        latLng?.let { coordinates.add(it) }
    }

    fun addCoordinates(coordinates: List<LatLng>?) {
        coordinates?.let { this.coordinates.addAll(it) }
    }

    companion object {
        /**
         * Copies the given points into the new instance's own list, so later adds leave the
         * caller's list untouched.
         */
        fun lineString(coordinates: List<LatLng>, style: GeometryStyleResponse): GeometryResponse =
            GeometryResponse().apply {
                type = GeometryTypeResponse.LINESTRING
                this.coordinates.addAll(coordinates)
                this.style = style
            }
    }
}
