/*
 * Keeps the set of subscribed topics as one JSON string in a property store, decoding it on each
 * read and rewriting the whole set on each change. Every public method is synchronized on the
 * instance, so each read-modify-write in add, remove and removeAll finishes before another starts.
 */
package nl.ns.lib.pushmessaging.data.firebase.topics

import kotlinx.serialization.json.Json
import nl.ns.framework.storage.PropertyService
import nl.ns.lib.pushmessaging.data.firebase.topics.model.SubscribedTopicsDataItem
import nl.ns.lib.pushmessaging.data.firebase.topics.model.TopicDataItem
import timber.log.Timber

internal class SubscribedTopicsDataSource(
    private val propertyService: PropertyService,
    private val jsonSerializer: Json = Json.Default,
) {
    @Synchronized
    private fun saveTopics(data: SubscribedTopicsDataItem) {
        propertyService.createOrUpdateProperty(
            PROPERTY,
            jsonSerializer.encodeToString(SubscribedTopicsDataItem.serializer(), data),
        )
    }

    @Synchronized
    fun add(topic: TopicDataItem) =
        getSubscribedTopics()
            .topics
            .toMutableSet()
            .apply {
                // Removing first lets the passed item replace an element the set treats as equal,
                // since add alone would keep the old element.
                remove(topic)
                add(topic)
            }
            .let { saveTopics(SubscribedTopicsDataItem(it)) }

    @Synchronized
    fun clear() = saveTopics(SubscribedTopicsDataItem())

    @Synchronized
    fun getSubscribedTopics(): SubscribedTopicsDataItem =
        propertyService.getStringProperty(PROPERTY)
            .takeUnless { it.isNullOrEmpty() }
            ?.let {
                try {
                    jsonSerializer.decodeFromString<SubscribedTopicsDataItem>(SubscribedTopicsDataItem.serializer(), it)
                } catch (ex: Exception) {
                    Timber.e(ex)
                    null
                }
            }
            ?: SubscribedTopicsDataItem()

    @Synchronized
    fun remove(topic: TopicDataItem) {
        getSubscribedTopics()
            .topics
            .toMutableSet()
            .apply { remove(topic) }
            .let { saveTopics(SubscribedTopicsDataItem(it)) }
    }

    @Synchronized
    fun removeAll(topics: Set<TopicDataItem>) {
        getSubscribedTopics()
            .topics
            .toMutableSet()
            .apply { removeAll(topics) }
            .let { saveTopics(SubscribedTopicsDataItem(it)) }
    }

    private companion object {
        /**
         * Key under which the encoded set is stored.
         */
        private const val PROPERTY = "fcm_subscribed_topics"
    }
}
