package nl.ns.lib.pushmessaging.domain

import java.time.LocalDateTime

import nl.ns.lib.pushmessaging.domain.topics.Topic

/**
 * SubscribedTopicsRepository provides methods for subscribing and unsubscribing to CloudMessaging topics
 */
interface SubscribedTopicsRepository {

    /**
     * @return [Topic]s which the consumer is currently subscribed to
     */
    fun getSubscribedTopics(): Set<Topic>

    /**
     * @return true when the current consumer is already subscribed to the provided topic name, otherwise false is returned
     */
    fun isSubscribed(topicName: String): Boolean

    /**
     * Subscribes the consumer to the provided topic
     */
    fun subscribe(topic: Topic)

    /**
     * Unsubscribes the consumer from the provided topic name
     */
    fun unsubscribe(topicName: String)

    /**
     * Unsubscribes the consumer from all topics which are identified by the provided topic names
     */
    fun unsubscribeAll(topicNames: Set<String>)

    /**
     * Unsubscribes the consumer from all topics
     */
    fun unsubscribeFromAllTopics()

    /**
     * Unsubscribes from the topics that have expired relative to [now].
     */
    fun unsubscribeFromExpiredTopics(now: LocalDateTime)
}
