/*
 * Suspending contract that returns proposition categories, with failure expressed through Result.
 */
package nl.ns.feature.products.domain.usecase

import nl.ns.feature.products.domain.model.PropositionCategory

interface GetPropositions {
    suspend operator fun invoke(): Result<List<PropositionCategory>>
}
