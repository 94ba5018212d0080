/*
 * Wraps the repository's selected OV-chipcard flow as an invocable use case, passing each
 * emission, null included, through unchanged.
 */
package nl.ns.lib.mijnns.legacy.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.OvChipCardRepository

internal class ObserveSelectedOvCard(private val ovChipCardRepository: OvChipCardRepository) {
    operator fun invoke(): Flow<MyOvChipcard?> = ovChipCardRepository.observeSelectedOvChipCard()
}
