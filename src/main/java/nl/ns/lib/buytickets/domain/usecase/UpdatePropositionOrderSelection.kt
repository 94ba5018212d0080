/*
 * Suspending contract that takes a proposition order selection and returns the
 * configure-proposition screen, or a failure, as a Result.
 */
package nl.ns.lib.buytickets.domain.usecase

import nl.ns.lib.buytickets.domain.model.configureorder.ConfigurePropositionOrderScreen
import nl.ns.lib.buytickets.domain.model.configureorder.PropositionOrderSelection

internal interface UpdatePropositionOrderSelection {
    suspend operator fun invoke(propositionOrderSelection: PropositionOrderSelection): Result<ConfigurePropositionOrderScreen>
}
