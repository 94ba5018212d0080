/*
 * Defines the data contract for a bike-rental card. Activation, rental history, push registration
 * and defect or maintenance reports are suspending calls that wrap their outcome in Result. Status
 * checks and the stored active or last rental are plain synchronous calls.
 */
package nl.ns.lib.ovfiets.domain

import nl.ns.lib.ovfiets.domain.model.RegistrationToken
import nl.ns.lib.ovfiets.domain.model.Rental

interface OvFietsRepository {
    fun isActivated(cardNumber: String): Boolean
    fun isRegisteredForPush(cardNumber: String): Boolean
    suspend fun activate(ovChipCardType: String, cardNumber: String, language: String): Result<RegistrationToken>
    /**
     * This overload identifies the user by bicycle id and login state rather than card type, and
     * is the one the Activate use case calls.
     */
    suspend fun activate(cardNumber: String, loggedIn: Boolean, bicycleId: String, language: String): Result<RegistrationToken>
    suspend fun getLatestRentals(cardNumber: String): Result<List<Rental>>
    suspend fun registerPush(cardNumber: String, pushId: String): Result<Unit>
    suspend fun reportDefect(cardNumber: String, bicycleId: String): Result<Unit>
    suspend fun reportMaintenance(cardNumber: String, bicycleId: String): Result<Unit>
    fun storeActiveOrLastRental(rental: Rental?)
    fun getActiveOrLastRental(): Rental?
    suspend fun hasSubscription(cardNumber: String): Result<Boolean>
}
