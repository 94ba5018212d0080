/*
 * A serializable request body holding a card number, a card type and a student-product check flag.
 */
package nl.ns.plugin.cotraveldiscount.data.api.request

import kotlinx.serialization.Serializable

@Serializable
data class GiveCoTravelRequest(
	val checkStudentProduct: Boolean,
	val cardNumber: String,
	val cardType: String
)
