/*
 * Holds one passenger's form row: its position id, its title, the required name fields with
 * validity flags, and an optional checkbox with error text.
 */
package nl.ns.feature.tickets.travellerdetails

import nl.ns.framework.localization.ResString

data class PassengerUi(
    val id: Int,
    val title: ResString,
    val initials: RequiredInputField,
    val lastName: RequiredInputField,
    val restrictedTargetGroupCheck: RequiredCheckboxField?,
    val description: String? = null,
) {
    data class RequiredInputField(val value: String, val isValid: Boolean)
    data class RequiredCheckboxField(
        val value: Boolean,
        val text: String,
        val errorMessage: String? = null,
    )
}
