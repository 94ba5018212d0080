/*
 * Carries one guidance message, serializable with kotlinx.serialization and marked JsonClass.
 */
package nl.ns.lib.homepage.data.model

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@JsonClass
@Serializable
data class Guidance(
    val message: String,
)
