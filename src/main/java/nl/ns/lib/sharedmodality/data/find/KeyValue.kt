/*
 * Serializable pair of a string key and a string value; both are required and non-null.
 */
package nl.ns.lib.sharedmodality.data.find

import kotlinx.serialization.Serializable

@Serializable
data class KeyValue(
    val key: String,
    val value: String
)
