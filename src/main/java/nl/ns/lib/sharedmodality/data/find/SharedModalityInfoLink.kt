/*
 * Holds a serializable info link; analyticsValues defaults to empty, so decoded input may omit it.
 */
package nl.ns.lib.sharedmodality.data.find

import kotlinx.serialization.Serializable

@Serializable
public data class SharedModalityInfoLink(
    val icon: String,
    val title: String,
    val url: String,
    val type: String,
    val analyticsValues: List<KeyValue> = emptyList(),
)
