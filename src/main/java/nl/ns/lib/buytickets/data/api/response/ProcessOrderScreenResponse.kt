/*
 * A serializable ScreenResponse that carries a title, an initial text, a delayed text and a delay
 * in milliseconds.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class ProcessOrderScreenResponse(
    val title: String,
    val initialText: String,
    val delayedText: String,
    val delayInMilliseconds: Long,
) : ScreenResponse
