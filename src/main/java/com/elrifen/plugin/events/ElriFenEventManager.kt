package com.elrifen.plugin.events

import com.elrifen.ElriFenClient
import com.elrifen.Callback
import java.util.UUID

interface ElriFenEventManager {
    /**
     * The value must match the name an event reports, for example the one returned by
     * PropertiesDialogueEvent.getName.
     */
    enum class EventName(val value: String) {
        PROPERTIES_DIALOGUE("propertiesDialogueEvent")
    }

    companion object {
        /**
         * One process-wide instance shared by every caller of getInstance.
         */
        private lateinit var instance: ElriFenEventManagerImpl
        /**
         * The first call creates the instance; later calls reuse it, and a non-null client
         * replaces the one held, so the last client passed wins.
         */
        fun getInstance(client: ElriFenClient?): ElriFenEventManager {
            // This check-then-create is not synchronized, so concurrent first calls could create
            // separate instances.
            if(!::instance.isInitialized)
                instance = ElriFenEventManagerImpl()
            client?.let{instance.setElriFenClient(it)}
            return instance
        }

        /**
         * Returns the shared instance without changing its client; if nothing set one earlier, it
         * has no client.
         */
        fun getInstance(): ElriFenEventManager {
            return getInstance(null)
        }
    }

    fun setElriFenClient(client: ElriFenClient)

    fun publish(event: Event, callback: Callback? = null)

    /**
     * Clear events.
     */
    fun clearEvents()

    /**
     * Handle all new events that have been added to the event queue.
     */
    fun handleAllEvents()

    /**
     * Handle an update content event.
     *
     * @param content  HTML content to insert
     * @param selector selector expression for inserting
     */
    fun publishUpdateContentEvent(content: String, selector: String? = null, callback: Callback? = null)

    /**
     * Handle an update values event.
     *
     * @param selector Selector
     * @param values   Values
     */
    fun publishUpdateValuesEvent(selector: String, values: List<String>, callback: Callback? = null)

    /**
     * Handle an click event.
     *
     * @param selector Selector
     * @param context  Context
     */
    fun publishClickEvent(selector: String, context: List<String> = ArrayList(), callback: Callback? = null)

    /**
     * Handle an form submit event.
     *
     * @param selector Selector
     * @param context  Context
     */
    fun publishFormSubmitEvent(selector: String, context: List<String> = ArrayList(), callback: Callback? = null)

    /**
     * Handle an advanced event.
     *
     * @param eventName The event name
     * @param context   The event context
     */
    fun publishAdvancedEvent(eventName: String, context: List<String> = ArrayList(), callback: Callback? = null)

    /**
     * Add an event listener to the manager. When an event name is given
     * to the manager, a callback object is subscribed together with the
     * event name. When this event is raised in ElriFen, the callback
     * result object will be called.
     *
     * @param eventName      Name of the event
     * @param callbackObject Function to be called when the event is raised
     */
    fun subscribe(
        eventName: EventName,
        callbackObject: EventHandler,
        onlyOnce: Boolean = false,
        identifier: String = UUID.randomUUID().toString()
    )

    /**
     * Add an event listener to the manager. When a class name is given
     * to the manager, a callback object is subscribed together with the
     * class name. When this event is raised in ElriFen, the callback
     * result object will be called.
     *
     * @param className      Class name of the event
     * @param callbackObject Function to be called when the event is raised
     */
    fun subscribe(
        className: String,
        callbackObject: EventHandler,
        onlyOnce: Boolean = false,
        identifier: String = UUID.randomUUID().toString()
    )

    /**
     * Remove a subscription of an event listener
     *
     * @param identifier the subscription id
     */
    fun unsubscribe(identifier: String)

}
