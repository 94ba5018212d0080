/*
 * Suspending use case that loads the screen for configuring a proposition order from its init
 * data; load errors arrive as a failed Result.
 */
package nl.ns.lib.buytickets.domain.usecase

import nl.ns.lib.buytickets.domain.model.configureorder.ConfigurePropositionOrderScreen
import nl.ns.lib.buytickets.domain.model.configureorder.PropositionOrderInit

interface GetConfigurePropositionOrderScreen {

    suspend operator fun invoke(propositionOrderInit: PropositionOrderInit): Result<ConfigurePropositionOrderScreen>

}
