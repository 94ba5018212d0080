/*
 * Wraps a list of features and looks up the first one whose geometry has a requested type.
 */
package nl.ns.lib.traindetails.data.model.feature

import java.io.Serializable
import java.util.Optional
import nl.ns.framework.json.JsonClass

/**
 * FeatureCollection.
 */
@JsonClass
data class FeatureCollection(val features: List<Feature> = emptyList()) : Serializable {
    /**
     * Get feature.
     */
    fun getFeature(type: GeometryType): Optional<Feature> {
        // Features with a null geometry never match, and when several match, list order decides.
        val result = features.firstOrNull { it.getGeometry()?.type == type }

        // Empty when the list is empty or nothing matches.
        return Optional.ofNullable(result)
    }

    companion object {
        private const val serialVersionUID: Long = 3216059627574963814L
    }
}
