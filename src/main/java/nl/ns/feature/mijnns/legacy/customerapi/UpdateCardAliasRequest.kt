/*
 * Request body whose single non-null alias is sent under the JSON key "alias".
 */
package nl.ns.feature.mijnns.legacy.customerapi

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateCardAliasRequest(

    @SerializedName("alias") val alias: String
)
