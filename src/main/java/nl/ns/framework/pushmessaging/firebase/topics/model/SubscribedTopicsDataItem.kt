/*
 * Holds the topic set that the data source stores as one JSON object.
 */
package nl.ns.framework.pushmessaging.firebase.topics.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * When decoding, the key "a" is also accepted for topics.
 */
@Serializable
data class SubscribedTopicsDataItem(
    @JsonNames("a") val topics: Set<TopicDataItem> = setOf()
)
