/*
 * Holds serializable description, icon and color strings; none has a default, so all are required.
 */
package nl.ns.lib.sharedmodality.data.find

import kotlinx.serialization.Serializable

@Serializable
public data class SharedModalitySpecification(
    val description: String,
    val icon: String,
    val color: String,
)
