/*
 * Serializable request body holding a card number, written under the serialized key "ovcpNumber",
 * plus a checkStudentProduct flag.
 */
package nl.ns.lib.cotraveldiscount.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GenerateCoTravelCodeRequestBody(
    @SerialName("ovcpNumber")
    val ovChipCardNumber: String,
    val checkStudentProduct: Boolean
)
