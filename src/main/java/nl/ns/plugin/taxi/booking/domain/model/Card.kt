/*
 * Card with an optional header and a list of body strings; unlike neighbouring models, it is not
 * Serializable.
 */
package nl.ns.plugin.taxi.booking.domain.model

data class Card(
    val header: String?,
    val body: List<String>
)
