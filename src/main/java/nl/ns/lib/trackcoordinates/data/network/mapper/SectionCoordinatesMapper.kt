/*
 * Turns a decoded GeoJSON response into one domain section per feature, in response order,
 * carrying over the from and to values and swapping each position into latitude-first order.
 */
package nl.ns.lib.trackcoordinates.data.network.mapper

import nl.ns.lib.trackcoordinates.data.network.response.GeoJSONResponse
import nl.ns.lib.trackcoordinates.domain.model.Coordinate
import nl.ns.lib.trackcoordinates.domain.model.SectionCoordinates

/**
 * Maps each feature to the section between its two stations. GeoJSON positions are
 * [longitude, latitude]; positions with fewer than two numbers are skipped.
 */
internal class SectionCoordinatesMapper {
    /**
     * Example: [5.1, 52.0, 3.0] becomes latitude 52.0, longitude 5.1, and the third number is
     * ignored; a feature with no usable positions still yields a section, with an empty coordinate
     * list.
     */
    fun map(response: GeoJSONResponse): List<SectionCoordinates> =
        response.features.map { feature ->
            SectionCoordinates(
                from = feature.properties.from,
                to = feature.properties.to,
                coordinates = feature.geometry.coordinates
                    .filter { it.size >= 2 }
                    .map { position -> Coordinate(latitude = position[1], longitude = position[0]) },
            )
        }
}
