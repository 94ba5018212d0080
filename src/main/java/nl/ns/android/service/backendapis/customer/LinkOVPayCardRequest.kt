/*
 * Gson request body that links a card by srfId and amount, with an alias that may be null.
 */
package nl.ns.android.service.backendapis.customer

import com.google.gson.annotations.SerializedName

data class LinkOVPayCardRequest(
    @SerializedName("srfId") val srfId: String,
    @SerializedName("amount") val amount: Int,
    @SerializedName("alias") val alias: String?
)
