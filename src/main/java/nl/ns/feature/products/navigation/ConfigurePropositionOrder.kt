/*
 * Destination carrying what order configuration needs for one proposition: id, title, skeleton
 * size and a buyingFlow string.
 */
package nl.ns.feature.products.navigation

import nl.ns.feature.products.domain.model.PropositionId
import nl.ns.feature.products.domain.model.SkeletonLoadingSize

data class ConfigurePropositionOrder(
    val propositionId: PropositionId,
    val propositionTitle: String,
    val propositionSkeletonLoadingSize: SkeletonLoadingSize,
    val buyingFlow: String
) : ExternalDestination
