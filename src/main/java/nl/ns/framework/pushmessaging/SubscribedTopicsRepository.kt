package nl.ns.framework.pushmessaging

import java.time.LocalDateTime
import nl.ns.framework.pushmessaging.topics.Topic

/**
 * Tracks the topics this device is subscribed to so they can be cleaned up later.
 */
interface SubscribedTopicsRepository {
    /**
     * Subscribes to a topic.
     *
     * @param topic
     */
    fun subscribe(topic: Topic)

    /**
     * Unsubscribes from a topic.
     *
     * @param topicName
     */
    fun unsubscribe(topicName: String)

    /**
     * Unsubscribes from topics.
     *
     * @param topicNames
     */
    fun unsubscribeAll(topicNames: Set<String>)

    /**
     * Unsubscribes from expired topics.
     *
     * @param now
     */
    fun unsubscribeFromExpiredTopics(now: LocalDateTime)

    /**
     * Unsubscribes from all topics.
     */
    fun unsubscribeFromAllTopics()

    /**
     * Returns a set of subscribed topics.
     *
     * @return set of topics in the collection.
     */
    val subscribedTopics: Set<Topic>

    /**
     * Checks if it has subscribedTopics and the topic is in the set.
     *
     * @param topicName
     */
    fun isSubscribed(topicName: String): Boolean
}
