/*
 * Suspending use case that confirms a proposition order selection and reports the next step, or a
 * failure, inside Result.
 */
package nl.ns.lib.buytickets.domain.usecase

import nl.ns.lib.buytickets.domain.model.configureorder.PropositionOrderSelection

interface ConfirmPropositionOrderSelection {

    suspend operator fun invoke(propositionOrderSelection: PropositionOrderSelection): Result<ConfirmPropositionOrderSelectionResult>
}
