/*
 * Holds pending events behind synchronized methods; getQueue returns a copy, so callers can
 * iterate over it without holding the lock.
 */
package com.elrifen.plugin.events

class EventQueue  {
    private val events: MutableList<Event> = java.util.ArrayList()

    @Synchronized
    fun addEvent(event: Event) {
        events.add(event)
    }

    @Synchronized
    fun clearEvents() {
        events.clear()
    }

    @Synchronized
    fun getQueue(): List<Event> { return ArrayList(events) }

    /**
     * Keeps only the events whose screen name equals screenName, in their original order.
     */
    @Synchronized
    fun removeEventsOfOtherScreens(screenName: String?) {
        val newEvents = ArrayList<Event>()
        events.forEach {
            // A null screenName keeps every event.
            if(screenName == null || screenName == it.getScreenName()) {
                newEvents.add(it)
            }
        }
        events.clear()
        events.addAll(newEvents)
    }


}
