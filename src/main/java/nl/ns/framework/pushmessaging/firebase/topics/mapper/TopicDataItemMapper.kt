/*
 * Converts topics field by field between the domain Topic and the stored TopicDataItem, copying
 * name, subscription time and max age in both directions. Collection versions map each element and
 * keep the order.
 */
package nl.ns.framework.pushmessaging.firebase.topics.mapper

import nl.ns.framework.pushmessaging.firebase.topics.model.TopicDataItem
import nl.ns.framework.pushmessaging.topics.Topic

fun Topic.toDataItem(): TopicDataItem {
    return TopicDataItem(
        name = name,
        subscriptionTime = subscriptionTime,
        maxAgeMillis = maxAgeMillis
    )
}

/**
 * Returns a list. Callers turn it into a set, where equal items collapse.
 */
fun Collection<Topic>.toDataItems(): List<TopicDataItem> {
    return map { it.toDataItem() }
}

fun TopicDataItem.toTopic(): Topic {
    return Topic(
        name = name,
        subscriptionTime = subscriptionTime,
        maxAgeMillis = maxAgeMillis
    )
}

fun Collection<TopicDataItem>.toTopics(): List<Topic> {
    return map { it.toTopic() }
}
