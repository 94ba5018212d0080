/*
 * Serializable description in full and minimal forms; a missing subDescription decodes as null.
 */
package nl.ns.lib.welnetia.data.models

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
internal data class WelneTiaDescriptionData(
    val full: String,
    val minimal: String,
    val subDescription: String? = null,
)
