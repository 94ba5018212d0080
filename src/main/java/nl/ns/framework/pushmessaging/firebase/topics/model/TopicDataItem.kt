package nl.ns.framework.pushmessaging.firebase.topics.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Model to map remote data to local entity used to store topics data locally
 *
 * @property name The name of the (Firebase) topic. Used to identify the topic
 * @property subscriptionTime Timestamp of the moment a user subscribed to this topic
 * @property maxAgeMillis time in milliseconds after which topic's subscription should be removed
 */
@Serializable
class TopicDataItem(
    @JsonNames("a")
    val name: String,
    @JsonNames("b")
    val subscriptionTime: Long = 0L,
    @JsonNames("c")
    val maxAgeMillis: Long = 0L
) {
    /**
     * Identity is the topic name only, so items differing in subscription time or max age still
     * count as equal and collapse in sets.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicDataItem) return false

        return name == other.name
    }

    /**
     * Hashes the name alone to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return name.hashCode()
    }
}
