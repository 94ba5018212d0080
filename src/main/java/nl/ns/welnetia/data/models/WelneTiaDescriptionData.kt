/*
 * Carries a full and a minimal text of a description, serializable through kotlinx.serialization.
 */
package nl.ns.welnetia.data.models

import kotlinx.serialization.Serializable

@Serializable
data class WelneTiaDescriptionData(
    val full: String,
    val minimal: String
)
