/*
 * Converts topics between the domain Topic and the stored TopicDataItem by copying name,
 * subscriptionTime and maxAgeMillis field for field, and the collection versions map each element
 * and return lists.
 */
package nl.ns.lib.pushmessaging.data.firebase.topics.mapper

import nl.ns.lib.pushmessaging.data.firebase.topics.model.TopicDataItem
import nl.ns.lib.pushmessaging.domain.topics.Topic

internal fun Topic.toDataItem() = TopicDataItem(
    name = name,
    subscriptionTime = subscriptionTime,
    maxAgeMillis = maxAgeMillis,
)

internal fun Collection<Topic>.toDataItems() = map { it.toDataItem() }.toList()

internal fun TopicDataItem.toTopic() = Topic(
    name = name,
    subscriptionTime = subscriptionTime,
    maxAgeMillis = maxAgeMillis,
)

internal fun Collection<TopicDataItem>.toTopics() = map { it.toTopic() }.toList()
