/*
 * Suspends while adding a card, returning the outcome as an AddOvPasCardResult.
 */
package nl.ns.lib.mijnns

import nl.ns.lib.mijnns.ovpas.AddOvPasCardResult

interface AddOvPasCardRepository {
    suspend fun addOvPasCard(cardNumber: String, verificationCode: String, alias: String): AddOvPasCardResult
}
