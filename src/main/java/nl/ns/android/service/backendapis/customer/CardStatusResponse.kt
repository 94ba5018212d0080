/*
 * Holds a card status reply; every field is nullable, so callers must handle each missing value.
 */
package nl.ns.android.service.backendapis.customer

import hirondelle.date4j.DateTime

data class CardStatusResponse(
        val status: String?,
        val date: DateTime?,
        val operator: String?,
        val type: String?,
        val balance: Long?,
        val lastLocation: String?,
        val encryptedChipId: String?
)
