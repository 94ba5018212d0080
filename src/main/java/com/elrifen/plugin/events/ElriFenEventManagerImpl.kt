/*
 * Publishing needs a client to be set first: without one the event is refused with NotEnabled and
 * is neither queued nor handled. A published event is stamped with the client's screen name,
 * queued, and then dispatched to the handlers registered under its full class name and under its
 * name. A handler registered under both keys runs once. Subscribing registers the handler and then
 * replays the matching queued events to it. A once-only handler is removed before its event runs.
 * An exception from a handler is logged and never stops the other handlers.
 */
package com.elrifen.plugin.events

import com.elrifen.Callback
import com.elrifen.ElriFenClient
import com.elrifen.Error
import com.elrifen.impl.ElriFenClientImpl
import com.elrifen.impl.configuration.Logger

/**
 * Queues published events and hands each to the handlers subscribed to its class name or its
 * name; a handler that subscribes later gets the queued ones. A handler subscribed only once is
 * removed after its first event.
 */
class ElriFenEventManagerImpl internal constructor() : ElriFenEventManager {
    private val logger = Logger.getInstance("BC_EVENTS")
    private val queue = EventQueue()
    private val registry = HandlerRegistry()

    /**
     * Volatile, so a client set on one thread is seen by publish on another; publish reads it once
     * into a local.
     */
    @Volatile
    private var client: ElriFenClient? = null

    override fun setElriFenClient(client: ElriFenClient) {
        this.client = client
    }

    override fun publish(event: Event, callback: Callback?) {
        val currentClient = client
        if (currentClient == null) {
            callback?.onError(Error.NotEnabled)
            return
        }
        // A client that is not an ElriFenClientImpl leaves the event with a null screen name.
        event.setScreenName((currentClient as? ElriFenClientImpl)?.screenName)
        // The event is queued before it is handled, so a handler that subscribes during handling
        // still finds this event in the queue.
        queue.addEvent(event)
        handleEvent(event)
        // onSuccess follows after all handlers have run, even when some of them threw.
        callback?.onSuccess()
    }

    override fun clearEvents() {
        queue.clearEvents()
    }

    /**
     * Keeps only the queued events published on [screenName].
     */
    internal fun removeEventsOfOtherScreens(screenName: String?) {
        queue.removeEventsOfOtherScreens(screenName)
    }

    override fun handleAllEvents() {
        // Hands every queued event again to the handlers registered now; once-only handlers are
        // removed at their first match.
        queue.getQueue().forEach(::handleEvent)
    }

    override fun publishUpdateContentEvent(content: String, selector: String?, callback: Callback?) =
        publish(UpdateContentEvent(content, selector), callback)

    override fun publishUpdateValuesEvent(selector: String, values: List<String>, callback: Callback?) =
        publish(UpdateValuesEvent(selector, values), callback)

    override fun publishClickEvent(selector: String, context: List<String>, callback: Callback?) =
        publish(ClickEvent(selector, context), callback)

    override fun publishFormSubmitEvent(selector: String, context: List<String>, callback: Callback?) =
        publish(FormSubmitEvent(selector, context), callback)

    override fun publishAdvancedEvent(eventName: String, context: List<String>, callback: Callback?) =
        publish(AdvancedEvent(eventName, context), callback)

    override fun subscribe(
        eventName: ElriFenEventManager.EventName,
        callbackObject: EventHandler,
        onlyOnce: Boolean,
        identifier: String,
    ) {
        // eventName.value must equal Event.getName(), which by default is the simple class name
        // with a lowercase first letter, such as "clickEvent".
        registry.subscribe(identifier, eventName.value, callbackObject, onlyOnce)
        // The handler is registered before replay, so replay can remove a once-only handler that
        // matched a queued event.
        replay(identifier, eventName.value, callbackObject, onlyOnce) { it.getName() == eventName.value }
    }

    override fun subscribe(className: String, callbackObject: EventHandler, onlyOnce: Boolean, identifier: String) {
        registry.subscribe(identifier, className, callbackObject, onlyOnce)
        // Matches the full class name, the same key that handleEvent looks up.
        replay(identifier, className, callbackObject, onlyOnce) { it.javaClass.name == className }
    }

    override fun unsubscribe(identifier: String) {
        registry.removeHandlerByUUID(identifier)
    }

    /**
     * Hands a new subscriber the queued events it subscribed to, once if it asked for one.
     */
    private fun replay(identifier: String, key: String, handler: EventHandler, onlyOnce: Boolean, matches: (Event) -> Boolean) {
        // A once-only handler gets only the first matching event in the queue.
        val events = queue.getQueue().filter(matches).let { if (onlyOnce) it.take(1) else it }
        // The handler is removed before it runs, so it cannot get a second event while it handles
        // this one; with no match it stays registered for a later publish.
        if (onlyOnce && events.isNotEmpty()) registry.removeHandlerByUUID(identifier)
        events.forEach { event ->
            try {
                handler.handleEvent(event)
            } catch (e: Exception) {
                logger.error("Event handler failed for ${event.getName()} ($key)", e)
            }
        }
    }

    private fun handleEvent(event: Event) {
        // Handlers under the class name come first, then those under the event name.
        val handlers = registry.getHandlers(event.javaClass.name) + registry.getHandlers(event.getName())
        // distinctBy keeps the first entry for each id, so a handler registered under both keys
        // runs only once per event.
        for (triple in handlers.distinctBy { it.id }) {
            // The handler is removed before it runs, so an event it publishes from inside the
            // handler does not reach it again.
            if (triple.onlyOnce) registry.removeHandlerByUUID(triple.id)
            try {
                triple.handler.handleEvent(event)
            } catch (e: Exception) {
                logger.error("Event handler failed for ${event.getName()}", e)
            }
        }
    }
}
