/*
 * Holds one map feature: an optional geometry, reachable only through getGeometry, plus string
 * properties defaulting to an empty map.
 */
package nl.ns.lib.traindetails.data.model.feature

import nl.ns.framework.json.JsonClass
import java.io.Serializable

/**
 * Feature.
 */
@JsonClass
data class Feature(
    private val geometry: Geometry?,
    /**
     * Get properties.
     */
    val properties: Map<String, String> = emptyMap(),
) : Serializable {

    /**
     * Get geometry.
     */
    fun getGeometry() = geometry
    companion object {
        /**
         * A fixed serial ID keeps Java-serialized instances compatible across builds.
         */
        private const val serialVersionUID: Long = -3182220386353247341L
    }
}
