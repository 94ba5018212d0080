/*
 * Collects JSON rules per event class name and subscribes itself as the handler for each of those
 * names. Subclasses call registerEvent first, then subscribeListeners, and read rules back through
 * getRules when an event arrives.
 */
package com.elrifen.plugin

import com.elrifen.ElriFenClient
import com.elrifen.plugin.events.ElriFenEventManager
import com.elrifen.plugin.events.ElriFenEventManagerImpl
import com.elrifen.plugin.events.Event
import com.elrifen.plugin.events.EventHandler
import org.json.JSONObject

abstract class EventServiceBase protected constructor(
    protected val elriFenClient: ElriFenClient,
    private val listenerUUID: String
) : EventHandler {
    private val rulesByEvent: MutableMap<String, MutableList<JSONObject>> = HashMap()

    private fun addRule(eventName: String, rule: JSONObject) {
        rulesByEvent[eventName].let {
            if (it != null) {
                it.add(rule)
            } else {
                val values: MutableList<JSONObject> = ArrayList()
                values.add(rule)
                rulesByEvent[eventName] = values
            }
        }
    }

    /**
     * Looks up by the event's runtime class name, which must equal a className given to
     * registerEvent; an unregistered class makes the !! throw.
     */
    protected fun getRules(event: Event): List<JSONObject> {
        return rulesByEvent[event.javaClass.name]!!
    }

    fun registerEvent(rule: JSONObject, className: String) {
        addRule(className, rule)
    }

    protected fun subscribeListeners() {
        // The cast fails if getInstance returns anything but ElriFenEventManagerImpl.
        val eventManager = ElriFenEventManager.getInstance() as ElriFenEventManagerImpl
        // Every subscription carries the same listenerUUID; class names registered after this loop
        // are not subscribed unless it runs again.
        for (className in rulesByEvent.keys) {
            eventManager.subscribe(className, this, false, listenerUUID)
        }
    }
}
