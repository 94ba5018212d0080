/*
 * Serializable JSON-mapped feature list, empty by default; getFeature returns the first feature
 * whose geometry type matches, or an empty Optional.
 */
package nl.ns.android.domein.geojson

import nl.ns.framework.json.JsonClass
import java.io.Serializable
import java.util.Optional

@JsonClass
data class FeatureCollection(
    val features: List<Feature> = emptyList()
) : Serializable {
    fun getFeature(type: Geometry.GeometryType): Optional<Feature> = Optional.ofNullable(
        features
            .firstOrNull { it.geometry.type == type }
    )

    companion object {
        private const val serialVersionUID = 3216059627574963814L
    }
}
