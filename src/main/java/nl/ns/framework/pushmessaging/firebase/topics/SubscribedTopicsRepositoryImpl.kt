/*
 * Implements the repository by pairing each Firebase topic subscription change with a matching
 * update in the local store. Reads go through subscribedTopics, which decodes the store again on
 * each access. Bulk and expiry-based unsubscribes all go through unsubscribeTopics. It calls
 * Firebase once per topic and then removes the whole batch in one store write. The Firebase calls
 * return tasks that are not awaited, so the store changes before they complete.
 */
package nl.ns.framework.pushmessaging.firebase.topics

import android.annotation.SuppressLint
import com.google.firebase.messaging.FirebaseMessaging
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import nl.ns.framework.pushmessaging.SubscribedTopicsRepository
import nl.ns.framework.pushmessaging.firebase.topics.mapper.toDataItem
import nl.ns.framework.pushmessaging.firebase.topics.mapper.toDataItems
import nl.ns.framework.pushmessaging.firebase.topics.mapper.toTopics
import nl.ns.framework.pushmessaging.firebase.topics.model.TopicDataItem
import nl.ns.framework.pushmessaging.topics.Topic

class SubscribedTopicsRepositoryImpl(
    private val dataSource: SubscribedTopicsDataSource,
    private val firebaseMessaging: FirebaseMessaging
) : SubscribedTopicsRepository {

    override val subscribedTopics: Set<Topic>
        get() = dataSource.getSubscribedTopics().topics.toTopics().toSet()

    override fun isSubscribed(topicName: String): Boolean {
        // Matching ignores case, so "News" counts as subscribed when "news" is stored.
        return subscribedTopics.firstOrNull {
            it.name.equals(topicName, ignoreCase = true)
        } != null
    }

    override fun subscribe(topic: Topic) {
        firebaseMessaging.subscribeToTopic(topic.name)
        dataSource.add(topic.toDataItem())
    }

    @SuppressLint("ImplicitSamInstance")
    override fun unsubscribe(topicName: String) {
        firebaseMessaging.unsubscribeFromTopic(topicName)
        // Only the name is known here, so the item to remove is built from the name alone.
        dataSource.remove(TopicDataItem(topicName))
    }

    override fun unsubscribeAll(topicNames: Set<String>) {
        // The topics are built from their names only.
        unsubscribeTopics(topicNames.map { Topic(it) }.toSet())
    }

    override fun unsubscribeFromAllTopics() {
        // The set is read once, so the loop and the store removal work on the same snapshot.
        val topics = subscribedTopics
        unsubscribeTopics(topics)
    }

    override fun unsubscribeFromExpiredTopics(now: LocalDateTime) {
        val expiredTopics = findExpiredTopics(now)
        unsubscribeTopics(expiredTopics)
    }

    /**
     * Expiry is subscriptionTime plus maxAgeMillis, read as epoch millis in the system time zone.
     * For example, 1,000,000 plus 3,600,000 expires at epoch 4,600,000 ms. A topic whose expiry
     * equals now is kept.
     */
    private fun findExpiredTopics(now: LocalDateTime) = subscribedTopics
            .filter {
                Instant.ofEpochMilli(it.subscriptionTime + it.maxAgeMillis)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDateTime() < now
            }.toSet()

    private fun unsubscribeTopics(topics: Set<Topic>) {
        topics.forEach {
            firebaseMessaging.unsubscribeFromTopic(it.name)
        }
        // An empty set still causes one store write.
        dataSource.removeAll(topics.toDataItems().toSet())
    }
}
