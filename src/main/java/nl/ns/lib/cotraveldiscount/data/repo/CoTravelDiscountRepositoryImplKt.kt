/*
 * Holds a five-minute delay constant and a repository extension that takes a plain card string and
 * wraps it in OVChipCardNumber.
 */
package nl.ns.lib.cotraveldiscount.data.repo

import kotlin.time.Duration.Companion.minutes
import nl.ns.lib.cotraveldiscount.domain.CoTravelDiscountRepository
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber

val ACTIVE_CO_TRAVEL_DISCOUNT_CARDS_REFRESH_DELAY = 5.minutes

suspend fun CoTravelDiscountRepository.refreshCoTravelDiscountState(card: String) = refreshCoTravelDiscountState(OVChipCardNumber(card))
