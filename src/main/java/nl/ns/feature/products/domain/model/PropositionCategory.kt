/*
 * Pairs a title with the list of propositions grouped under it.
 */
package nl.ns.feature.products.domain.model

data class PropositionCategory(
    val title: String,
    val propositions: List<Proposition>,
)
