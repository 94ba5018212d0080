/*
 * Contract with two invoke overloads: the no-argument one streams CoTravelDiscountState values,
 * and the other streams Boolean values for one OVChipCardNumber.
 */
package nl.ns.lib.cotraveldiscount.domain.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelDiscountState
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber

interface ObserveCoTravelDiscountState {
    operator fun invoke(): Flow<CoTravelDiscountState>
    operator fun invoke(ovChipCardNumber: OVChipCardNumber): Flow<Boolean>
}
