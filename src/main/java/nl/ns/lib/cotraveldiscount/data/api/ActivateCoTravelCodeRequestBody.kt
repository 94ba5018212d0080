/*
 * Serializable JSON body for activating a co-travel code, sent under the keys ovcpNumber and code.
 */
package nl.ns.lib.cotraveldiscount.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActivateCoTravelCodeRequestBody(
    @SerialName("ovcpNumber")
    val ovChipCardNumber: String?,
    @SerialName("code")
    val coTravelCode: String,
)
