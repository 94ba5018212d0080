/*
 * Gson request body carrying one non-null alias to set on a card.
 */
package nl.ns.android.service.backendapis.customer

import com.google.gson.annotations.SerializedName

data class UpdateCardAliasRequest(
    @SerializedName("alias") val alias: String
)
