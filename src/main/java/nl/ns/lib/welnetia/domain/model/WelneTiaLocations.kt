/*
 * Pairs the locations of one fetch with the messages returned alongside them.
 */
package nl.ns.lib.welnetia.domain.model

data class WelneTiaLocations(
    val messages: List<Message>,
    val locations: List<WelneTiaLocation>,
)
