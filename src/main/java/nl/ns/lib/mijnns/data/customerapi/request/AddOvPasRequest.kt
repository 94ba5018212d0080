/*
 * Request body for adding a card; kotlinx.serialization encodes its three string fields.
 */
package nl.ns.lib.mijnns.data.customerapi.request

import kotlinx.serialization.Serializable

@Serializable
data class AddOvPasRequest(
    val cardNumber: String,
    val verificationCode: String,
    val alias: String,
)
