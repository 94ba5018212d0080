/*
 * Request body to link a card. srfId and amount are required, and alias may be null.
 */
package nl.ns.feature.mijnns.legacy.customerapi

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LinkOVPayCardRequest(

    @SerializedName("srfId") val srfId: String,

    @SerializedName("amount") val amount: Int,

    @SerializedName("alias") val alias: String?
)
