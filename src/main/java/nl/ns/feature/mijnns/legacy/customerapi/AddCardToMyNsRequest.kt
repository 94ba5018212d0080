/*
 * Request body for adding a card, carrying its engraved id, expiration date and a flag for showing
 * its transactions.
 */
package nl.ns.feature.mijnns.legacy.customerapi

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AddCardToMyNsRequest(
    val engravedId: String,
    val expirationDate: String,
    val showTransactions: Boolean,
) : Serializable
