/*
 * Queues pending profile changes and per-interaction event counts, merging each new change into
 * what is already logged so a flush sends the net result. Every mutator and getter locks the
 * instance, and the getters hand out copies. mergeCommitLog moves another log's entries in by
 * replaying them through the same methods, so the same merge rules apply.
 */
package com.elrifen.impl

import com.elrifen.impl.connection.Connector

/**
 * Profile changes and events not sent to the server yet. Values added to a property are merged,
 * increments are summed and setting a property replaces what was logged for it before.
 */
internal class CommitLogImpl {
    enum class OperationType { ADD, SET, INCREMENT }

    /**
     * For INCREMENT, values holds one decimal number as text.
     */
    class PropertyCommitEntry(val type: OperationType, val values: List<String>)

    /**
     * Counts, for one interaction id, how often each event type was logged.
     */
    class EventCommitEntry(val eventCountMap: MutableMap<ElriFenClientImpl.EventType, Int> = LinkedHashMap())

    class TimelineCommitEntry(val eventType: String, val properties: Map<String, Any>)

    private val properties = LinkedHashMap<String, MutableList<PropertyCommitEntry>>()
    private val events = LinkedHashMap<String, EventCommitEntry>()
    private val timeline = ArrayList<TimelineCommitEntry>()

    val propertyCommitEntries: Map<String, List<PropertyCommitEntry>>
        @Synchronized get() = properties.mapValues { it.value.toList() }

    val eventCommitEntries: Map<String, EventCommitEntry>
        @Synchronized get() = events.mapValues { EventCommitEntry(LinkedHashMap(it.value.eventCountMap)) }

    val timelineCommitEntries: List<TimelineCommitEntry>
        @Synchronized get() = timeline.toList()

    @Synchronized
    fun addProperties(property: String, values: Collection<String>) {
        val entries = properties.getOrPut(property) { ArrayList() }
        // Merges into the last ADD entry only: [SET x] followed by adds of [y, z] and then [z, w]
        // leaves [SET x, ADD y z w].
        val index = entries.indexOfLast { it.type == OperationType.ADD }
        if (index < 0) {
            entries.add(PropertyCommitEntry(OperationType.ADD, values.distinct()))
        } else {
            entries[index] = PropertyCommitEntry(OperationType.ADD, (entries[index].values + values).distinct())
        }
    }

    @Synchronized
    fun setProperties(property: String, values: Collection<String>) {
        // Drops every ADD and INCREMENT logged earlier for the property, since the set value
        // replaces them.
        properties[property] = arrayListOf(PropertyCommitEntry(OperationType.SET, values.toList()))
    }

    @Synchronized
    fun incrementProperty(property: String, value: String) {
        val entries = properties.getOrPut(property) { ArrayList() }
        val index = entries.indexOfLast { it.type == OperationType.INCREMENT }
        if (index < 0) {
            entries.add(PropertyCommitEntry(OperationType.INCREMENT, listOf(value)))
        } else {
            // The new value is trimmed before summing: a logged 2 plus " 3.5" gives 5.5; text that
            // isn't a number throws NumberFormatException.
            val sum = entries[index].values.first().toBigDecimal() + value.trim().toBigDecimal()
            entries[index] = PropertyCommitEntry(OperationType.INCREMENT, listOf(sum.toPlainString()))
        }
    }

    @Synchronized
    fun addEvent(eventType: ElriFenClientImpl.EventType, interactionId: String) {
        val counts = events.getOrPut(interactionId) { EventCommitEntry() }.eventCountMap
        // Two VIEW events for one id give that id {VIEW=2}.
        counts[eventType] = (counts[eventType] ?: 0) + 1
    }

    /**
     * Moves every entry of [other] into this log, after the ones it holds, and empties [other].
     */
    fun mergeCommitLog(other: CommitLogImpl) {
        // Copies and empties other under its own lock, then releases that lock before locking
        // this. The two locks are never held together, so two logs merging into each other can't
        // block each other.
        val moved = synchronized(other) {
            Triple(other.propertyCommitEntries, other.eventCommitEntries, other.timelineCommitEntries).also { other.clear() }
        }
        synchronized(this) {
            moved.first.forEach { (property, entries) ->
                entries.forEach { entry ->
                    when (entry.type) {
                        OperationType.ADD -> addProperties(property, entry.values)
                        OperationType.SET -> setProperties(property, entry.values)
                        OperationType.INCREMENT -> incrementProperty(property, entry.values.first())
                    }
                }
            }
            // Replays each count one event at a time, so counts add up: 2 here and 3 moved in give
            // 5.
            moved.second.forEach { (interactionId, entry) ->
                entry.eventCountMap.forEach { (type, count) -> repeat(count) { addEvent(type, interactionId) } }
            }
            timeline.addAll(moved.third)
        }
    }

    /**
     * Empties the log once its requests reached the server; otherwise they stay for the next flush.
     */
    fun clearLog(requestExecuted: Boolean, connector: Connector) {
        if (requestExecuted) clear()
    }

    @Synchronized
    fun clear() {
        properties.clear()
        events.clear()
        timeline.clear()
    }
}
