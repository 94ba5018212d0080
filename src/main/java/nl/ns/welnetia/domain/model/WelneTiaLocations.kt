/*
 * Holds the mapped messages and locations that the repository builds from one location response.
 */
package nl.ns.welnetia.domain.model

data class WelneTiaLocations(
    val messages: List<Message>,
    val locations: List<WelneTiaLocation>,
)
