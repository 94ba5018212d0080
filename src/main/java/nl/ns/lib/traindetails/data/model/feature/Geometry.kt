/*
 * Describes a drawable shape as a type, an ordered mutable list of LatLng points and a style,
 * defaulting to UNKNOWN, empty and NOT_RELEVANT. The add methods append in place, and lineString
 * builds a LINESTRING by copying the given points into a fresh list.
 */
package nl.ns.lib.traindetails.data.model.feature

import com.google.android.gms.maps.model.LatLng
import java.io.Serializable
import nl.ns.framework.json.JsonClass

/**
 * Geometry.
 */
@JsonClass
data class Geometry(
    /**
     * Get type.
     */
    var type: GeometryType = GeometryType.UNKNOWN,

    /**
     * Get coordinates.
     */
    val coordinates: MutableList<LatLng> = mutableListOf(),

    /**
     * Get style.
     */
    var style: GeometryStyle = GeometryStyle.NOT_RELEVANT,
) : Serializable {

    /**
     * Adds coordinate.
     */
    fun addCoordinate(coordinate: LatLng?) {
        // A null coordinate is ignored rather than added.
        coordinate?.run {
            coordinates.add(this)
        }
    }

    /**
     * Adds coordinates.
     */
    fun addCoordinates(coordinates: List<LatLng>?) {
        coordinates?.run {
            // The qualified receiver is needed because the parameter shadows the property, so an
            // unqualified coordinates would name the incoming list.
            this@Geometry.coordinates.addAll(this)
        }
    }

    companion object {
        private const val serialVersionUID: Long = 3525817480148032655L

        /**
         * LineString.
         */
        fun lineString(coordinates: List<LatLng>, style: GeometryStyle): Geometry {
            return Geometry().also { geometry ->
                geometry.type = GeometryType.LINESTRING
                geometry.coordinates.addAll(coordinates)
                geometry.style = style
            }
        }
    }
}
