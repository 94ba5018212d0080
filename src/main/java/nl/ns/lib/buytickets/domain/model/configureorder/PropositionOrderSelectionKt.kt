/*
 * Builds a fixed order init and selection once at top level and hands them out through getters.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import java.time.LocalDate
import nl.ns.lib.buytickets.domain.model.PropositionId

private val testPropositionOrderInit = PropositionOrderInit(PropositionId("abc"), null, null, null)
/**
 * LocalDate.now() runs once at initialisation, so later reads keep that day as the travel date.
 */
private val testPropositionOrderSelection = PropositionOrderSelection(
    PropositionId("abc"),
    null,
    null,
    LocalDate.now(),
    null,
    null,
    null,
    1,
    1000,
    null, null, null
)

/**
 * Each read returns the same instance.
 */
val TEST_PROPOSITION_ORDER_INIT get() = testPropositionOrderInit
val TEST_PROPOSITION_ORDER_SELECTION get() = testPropositionOrderSelection
