/*
 * Pairs a card type with a string identifier and, unlike several neighbouring models, does not
 * implement Serializable.
 */
package nl.ns.lib.classchange.domain.model

data class CurrentCard(
    val type: CardType,
    val identifier: String,
)
