/*
 * A single-method interface, so a Kotlin lambda can serve as a handler.
 */
package com.elrifen.plugin.events

fun interface EventHandler {
    fun handleEvent(event: Event)
}
