package nl.ns.android.domein.geojson

import nl.ns.framework.json.JsonClass
import java.io.Serializable

/**
 * One feature of a [FeatureCollection]: its geometry and the properties that describe it, such as
 * the "from" and "to" station codes of a track section.
 */
@JsonClass
data class Feature(
    val geometry: Geometry,
    val properties: Map<String, Any?> = emptyMap(),
) : Serializable
