/*
 * Maps event class names to subscribed handlers, storing each as a Triple of handler, subscription
 * id and onlyOnce flag. Every instance method is synchronized, and getHandlers returns a copy, so
 * callers can iterate while others subscribe or unsubscribe.
 */
package com.elrifen.plugin.events

class HandlerRegistry {
    private val handlersByClass: MutableMap<String, MutableList<Triple>> = HashMap()


    @Synchronized
    fun getHandlers(className: String): List<Triple> {
        val handlersForClass = handlersByClass[className]
        return if (handlersForClass == null) {
            java.util.ArrayList()
        } else {
            // return a copy of the registered handlers
            ArrayList<Triple>(handlersForClass)
        }
    }

    /**
     * Removes the id under every class and drops classes left with no handlers, so getHandlers
     * then returns an empty list for them.
     */
    @Synchronized
    fun removeHandlerByUUID(uuid: String) {
        val newHandlers = HashMap<String, MutableList<Triple>>()
        handlersByClass.forEach { entry ->
            val handlers = purge(entry.value, uuid)
            if (handlers.isNotEmpty()) {
                newHandlers[entry.key] = handlers
            }
        }
        handlersByClass.clear()
        handlersByClass.putAll(newHandlers)
    }

    /**
     * A repeat call with an id already present for this class is ignored, keeping the first
     * handler and flag; the same id may still be added under other classes.
     */
    @Synchronized
    fun subscribe(uuid: String, className: String, handler: EventHandler, onlyOnce: Boolean = false) {
        var handlersForClass = handlersByClass[className]
        if (handlersForClass == null) {
            handlersForClass = java.util.ArrayList()
            handlersForClass.add(Triple(handler, uuid, onlyOnce))
            handlersByClass[className] = handlersForClass
        } else if (!containsUUID(handlersForClass, uuid)) {
            handlersForClass.add(Triple(handler, uuid, onlyOnce))
        }
    }

    companion object {
        fun containsUUID(values: List<Triple>, uuid: String): Boolean {
            for (callback in values) {
                if (uuid == callback.id) {
                    return true
                }
            }
            return false
        }

        fun purge(values: List<Triple>, uuid: String): MutableList<Triple> {
            val newItems = ArrayList<Triple>()
            for (callback in values) {
                if(!(callback.id == uuid)) {
                    newItems.add(callback)
                }
            }
            return newItems
        }
    }

}
