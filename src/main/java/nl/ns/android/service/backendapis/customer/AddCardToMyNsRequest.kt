/*
 * Holds a card's engraved id, expiration date and transaction-visibility flag as a
 * Java-serializable value.
 */
package nl.ns.android.service.backendapis.customer

import java.io.Serializable

data class AddCardToMyNsRequest(
    val engravedId: String,
    val expirationDate: String,
    val showTransactions: Boolean,
) : Serializable
