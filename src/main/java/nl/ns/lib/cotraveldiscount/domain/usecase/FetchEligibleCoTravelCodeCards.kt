/*
 * Contract for loading the cards eligible for a co-travel code, wrapped in a Result.
 */
package nl.ns.lib.cotraveldiscount.domain.usecase

import nl.ns.lib.cotraveldiscount.domain.model.EligibleCoTravelCodeCard

interface FetchEligibleCoTravelCodeCards {
    suspend operator fun invoke(): Result<List<EligibleCoTravelCodeCard>>
}
