/*
 * Declares the data operations the co-travel discount use cases are built on: code generation,
 * validation, activation, deactivation and the set of cards with an active discount. Most
 * operations wrap their outcome in Result, but refreshCoTravelDiscountState and
 * wipeActiveCoTravelDiscountCards return nothing. Active cards are offered both as a Flow to
 * observe and as a List snapshot.
 */
package nl.ns.lib.cotraveldiscount.domain

import kotlinx.coroutines.flow.Flow

import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCode
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeDetails
import nl.ns.lib.cotraveldiscount.domain.model.EligibleCoTravelCodeCard
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber

interface CoTravelDiscountRepository {

    suspend fun generateCoTravelCode(
        ovChipCardNumber: String,
        checkStudentProduct: Boolean,
    ): Result<CoTravelCode>

    fun getActiveCoTravelDiscountCards(): Flow<List<String>>

    fun getCurrentlyActiveCoTravelDiscountCards(): List<String>

    suspend fun validateCoTravelCode(discountCode: String): Result<CoTravelCodeDetails>

    /**
     * The card number passed in may be null, but a successful result always carries a non-null
     * OVChipCardNumber.
     */
    suspend fun activateCoTravelCode(
        ovChipCardNumber: OVChipCardNumber?,
        code: String,
    ): Result<OVChipCardNumber>

    suspend fun fetchEligibleCoTravelCodeCards(): Result<List<EligibleCoTravelCodeCard>>

    suspend fun deactivateCoTravelDiscount(ovChipCardNumber: String): Result<Unit>

    suspend fun refreshCoTravelDiscountState(
        ovChipCardNumber: OVChipCardNumber,
    )

    suspend fun checkActivationEligibility(
        ovChipCardNumber: String,
    ): Result<Unit>

    suspend fun wipeActiveCoTravelDiscountCards()

    suspend fun generateCoTravelCodeAsBusinessUser(
        ovChipCardNumber: String,
    ): Result<String>

    /**
     * Unlike validateCoTravelCode, this does not suspend, so it can be called outside a coroutine.
     */
    fun getCoTravelCode(discountCode: String): Result<CoTravelCode>

    fun getDiscountProviderName(
        ovChipCardNumber: OVChipCardNumber,
    ): Result<String>
}
