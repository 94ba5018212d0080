/*
 * onLoad runs when a page view starts the plugin, and onDestroy runs when the next page view's
 * plugins replace it.
 */
package com.elrifen

/**
 * Code that handles one interaction the server returned for a page view.
 */
interface Plugin {
    fun init(client: ElriFenClient, interactionContext: InteractionContext)

    fun onLoad()

    fun onDestroy()
}
