/*
 * Describes one passenger for display; description is optional and defaults to null.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.passengers

import nl.ns.framework.localization.ResString

data class PassengerUi(
    val id: Int,
    val title: ResString,
    val initials: RequiredInputField,
    val lastName: RequiredInputField,
    val description: String? = null,
) {
    /**
     * Pairs entered text with its validity flag.
     */
    data class RequiredInputField(val value: String, val isValid: Boolean)
}
