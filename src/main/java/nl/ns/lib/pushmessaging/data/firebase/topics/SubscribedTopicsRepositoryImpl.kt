/*
 * Pairs each Firebase topic subscribe or unsubscribe call with the matching change to the locally
 * stored topic set, and answers queries from that stored set rather than from Firebase. Bulk
 * unsubscribes and expiry-based unsubscribes both go through one helper, which calls Firebase for
 * each topic and then removes all of the topics from storage in a single write.
 */
package nl.ns.lib.pushmessaging.data.firebase.topics

import com.google.firebase.messaging.FirebaseMessaging
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import nl.ns.lib.pushmessaging.data.firebase.topics.mapper.toDataItem
import nl.ns.lib.pushmessaging.data.firebase.topics.mapper.toDataItems
import nl.ns.lib.pushmessaging.data.firebase.topics.mapper.toTopics
import nl.ns.lib.pushmessaging.data.firebase.topics.model.TopicDataItem
import nl.ns.lib.pushmessaging.domain.SubscribedTopicsRepository
import nl.ns.lib.pushmessaging.domain.topics.Topic

internal class SubscribedTopicsRepositoryImpl(
    private val dataSource: SubscribedTopicsDataSource,
    private val firebaseMessaging: FirebaseMessaging,
) : SubscribedTopicsRepository {
    /**
     * A topic is expired when subscriptionTime plus maxAgeMillis, read as epoch milliseconds in
     * the system zone, is strictly before now. For example, 1000 plus 500 gives an expiry at epoch
     * 1500 ms.
     */
    private fun getExpiredTopics(now: LocalDateTime): Set<Topic> = buildSet {
        getSubscribedTopics()
            .forEach { topic ->
                if (Instant.ofEpochMilli(topic.subscriptionTime + topic.maxAgeMillis)
                        .atZone(ZoneId.systemDefault())
                        .toLocalDateTime() < now
                ) {
                    add(topic)
                }
            }
    }

    private fun unsubscribeTopics(topics: Set<Topic>) {
        topics.forEach {
            // The returned task is not awaited, so storage is updated whatever the server outcome.
            firebaseMessaging.unsubscribeFromTopic(it.name)
        }
        dataSource.removeAll(topics.toDataItems().toSet())
    }

    override fun getSubscribedTopics(): Set<Topic> = dataSource.getSubscribedTopics()
        .topics
        .toTopics()
        .toSet()

    /**
     * Matching ignores case, so a stored name News answers true for news.
     */
    override fun isSubscribed(topicName: String): Boolean = getSubscribedTopics()
        .any { it.name.equals(topicName, true) }

    override fun subscribe(topic: Topic) {
        firebaseMessaging.subscribeToTopic(topic.name)
        dataSource.add(topic.toDataItem())
    }

    override fun unsubscribe(topicName: String) {
        firebaseMessaging.unsubscribeFromTopic(topicName)
        dataSource.remove(
            TopicDataItem(
                name = topicName,
            ),
        )
    }

    override fun unsubscribeAll(topicNames: Set<String>) {
        unsubscribeTopics(topicNames.map { Topic(it) }.toSet())
    }

    override fun unsubscribeFromAllTopics() {
        unsubscribeTopics(getSubscribedTopics())
    }

    override fun unsubscribeFromExpiredTopics(now: LocalDateTime) {
        unsubscribeTopics(getExpiredTopics(now))
    }
}
