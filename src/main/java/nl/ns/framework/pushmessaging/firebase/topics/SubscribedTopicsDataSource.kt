/*
 * Keeps the set of subscribed push topics as one JSON string under a single property key, and
 * rewrites the whole set on every change. Each change reads the current set through
 * getSubscribedTopics, edits a mutable copy and writes it back through saveTopics. Every method is
 * @Synchronized on the instance, so these read-modify-write steps don't interleave between
 * threads. A missing, empty or unreadable stored value reads as an empty set.
 */
package nl.ns.framework.pushmessaging.firebase.topics

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import nl.ns.framework.pushmessaging.firebase.topics.model.SubscribedTopicsDataItem
import nl.ns.framework.pushmessaging.firebase.topics.model.TopicDataItem
import nl.ns.framework.storage.PropertyService
import timber.log.Timber

class SubscribedTopicsDataSource(
    private val propertyService: PropertyService,
    private val json: Json = Json
) {

    @Synchronized
    fun add(topic: TopicDataItem) {
        // The lock is reentrant, so calling the synchronized read and save from here holds one
        // lock across the whole update without deadlocking.
        val subscribedTopics = getSubscribedTopics()
        val topicsSet = subscribedTopics.topics.toMutableSet()
        // A set ignores a topic already present, so the stored item with that name is removed
        // first and the new one, with its new times, takes its place.
        topicsSet.remove(topic)
        topicsSet.add(topic)
        val updatedTopics = SubscribedTopicsDataItem(topicsSet)
        saveTopics(updatedTopics)
    }

    @Synchronized
    fun clear() {
        val emptyTopics = SubscribedTopicsDataItem()
        saveTopics(emptyTopics)
    }

    @Synchronized
    fun getSubscribedTopics(): SubscribedTopicsDataItem {
        // An empty string is treated like a missing property, so decoding never runs on it.
        val jsonString = propertyService.getStringProperty(PUSH_TOPICS_KEY)
            ?.takeIf { it.isNotEmpty() } ?: return SubscribedTopicsDataItem()
        return try {
            json.decodeFromString(jsonString)
        } catch (e: Exception) {
            Timber.e(e)
            SubscribedTopicsDataItem()
        }
    }

    @Synchronized
    fun remove(topic: TopicDataItem) {
        val subscribedTopics = getSubscribedTopics()
        val topicsSet = subscribedTopics.topics.toMutableSet()
        topicsSet.remove(topic)
        val updatedTopics = SubscribedTopicsDataItem(topicsSet)
        saveTopics(updatedTopics)
    }

    @Synchronized
    fun removeAll(topics: Set<TopicDataItem>) {
        val subscribedTopics = getSubscribedTopics()
        val topicsSet = subscribedTopics.topics.toMutableSet()
        // Topics that aren't stored are ignored, and an empty argument still writes the unchanged
        // set back.
        topicsSet.removeAll(topics)
        val updatedTopics = SubscribedTopicsDataItem(topicsSet)
        saveTopics(updatedTopics)
    }

    @Synchronized
    private fun saveTopics(data: SubscribedTopicsDataItem) {
        val jsonString = json.encodeToString(data)
        propertyService.createOrUpdateProperty(PUSH_TOPICS_KEY, jsonString)
    }

    companion object {
        /**
         * Changing this key would leave earlier saved subscriptions unread.
         */
        private const val PUSH_TOPICS_KEY = "fcm_subscribed_topics"
    }
}
