/*
 * Holds one latitude and longitude vertex of a zone polygon ring.
 */
package nl.ns.component.map.model

data class PolygonCoordinates(
   val lat: Double,
   val lng: Double
)
