/*
 * Supplies process-order screen texts as a Flow that collectors observe over time.
 */
package nl.ns.lib.buytickets.domain.usecase

import kotlinx.coroutines.flow.Flow

interface GetProcessOrderScreen {

    operator fun invoke(): Flow<ProcessOrderScreenTexts>

}
