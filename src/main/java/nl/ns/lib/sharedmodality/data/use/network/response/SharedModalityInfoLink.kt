/*
 * Serializable info link made of icon, title, url and type strings plus analytics pairs; no field
 * has a default, so all must be present.
 */
package nl.ns.lib.sharedmodality.data.use.network.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
data class SharedModalityInfoLink(
    val icon: String,
    val title: String,
    val url: String,
    val type: String,
    val analyticsValues: List<KeyValue>,
)
