/*
 * Holds a topic's name, subscription time and max age; missing times decode as zero.
 */
package nl.ns.lib.pushmessaging.data.firebase.topics.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
internal class TopicDataItem(
    @JsonNames("a")
    val name: String,
    @JsonNames("b")
    val subscriptionTime: Long = 0,
    @JsonNames("c")
    val maxAgeMillis: Long = 0,
) {
    /**
     * Identity is the name alone, so same-named items collapse in sets regardless of times.
     */
    override fun equals(other: Any?): Boolean = if (other is TopicDataItem) name == other.name else false

    override fun hashCode(): Int = name.hashCode()
}
