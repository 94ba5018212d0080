package nl.ns.lib.welnetia.data.models

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

/**
 * Identifies a location by value and type together; both are plain strings, so neither is checked
 * against WelneTiaLocationType here.
 */
@Serializable
@JsonClass
data class WelneTiaLocationId(val value: String, val type: String)
