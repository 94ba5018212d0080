/*
 * Pairs one string key with one string value; both fields are required.
 */
package nl.ns.lib.sharedmodality.data.use.network.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
data class KeyValue(
    val key: String,
    val value: String,
)
