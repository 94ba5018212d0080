/*
 * Request body for updating a transaction's notes and indicated type, serialized with Gson under
 * the field names given.
 */
package nl.ns.feature.mijnns.transactions.data.business

import com.google.gson.annotations.SerializedName
import nl.ns.framework.json.JsonClass
import nl.ns.lib.mijnns.legacy.transactions.business.IndicatedTransactionType

@JsonClass
data class UpdateTransactionNotesRequest(
    @SerializedName("notes") val notes: String?,
    @SerializedName("indicatedTransactionType") val indicatedTransactionType: IndicatedTransactionType?
)
