/*
 * Serializable code-and-label pair for a platform; both fields are required.
 */
package nl.ns.lib.welnetia.data.models

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
data class WelneTiaPlatformData(
    val code: String,
    val label: String
)
