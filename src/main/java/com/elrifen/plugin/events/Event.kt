/*
 * Base class of the published events; its name is one of the keys that handlers subscribe under.
 */
package com.elrifen.plugin.events

/**
 * Something that happened in the app, handed to the handlers subscribed to its class or name.
 * The manager stamps it with the screen it was published on.
 */
abstract class Event {
    private var screenName: String? = null

    /**
     * For example, ClickEvent gives "clickEvent"; a subclass may override this.
     */
    open fun getName(): String = javaClass.simpleName.replaceFirstChar { it.lowercase() }

    fun getScreenName(): String? = screenName

    internal fun setScreenName(screenName: String?) {
        this.screenName = screenName
    }
}
