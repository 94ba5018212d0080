/*
 * Serializable holder for the stored topic set, and decoding also accepts the key a.
 */
package nl.ns.lib.pushmessaging.data.firebase.topics.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
internal data class SubscribedTopicsDataItem(
    @JsonNames("a")
    val topics: Set<TopicDataItem> = setOf(),
)
