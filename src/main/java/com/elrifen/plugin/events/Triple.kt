/*
 * Holds one subscribed handler with its subscription id and onlyOnce flag.
 */
package com.elrifen.plugin.events

class Triple(val handler: EventHandler, val id: String, val onlyOnce: Boolean)
