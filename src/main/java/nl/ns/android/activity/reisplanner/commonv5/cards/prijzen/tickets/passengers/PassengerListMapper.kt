/*
 * Turns the basket's passengers into UI rows. Each row's title is "passenger n" or "child n",
 * numbered within that passenger's type, followed by a role/description suffix. The initials and
 * last name fields are flagged invalid only when validation is enabled and the value is null or
 * blank. Each row's id is the passenger's position in the full list.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.passengers

import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.ticket.domain.model.Passenger

class PassengerListMapper {

    /**
     * The subtitle is "(role, description)", "(role)", "(description)" or empty. It is always
     * joined to the title with a space, so an empty subtitle leaves a trailing space.
     */
    private fun createTitleByRole(isChild: Boolean, index: Int, role: String?, description: String?): ResString {
        val title = ResString.ResIdWithParams(
            if (isChild) R.string.tickets_checkout_traveler_details_section_child
            else R.string.tickets_checkout_traveler_details_section_passenger,
            listOf(index)
        )
        val subtitle = ResString.String(
            when {
                role != null && description != null -> "($role, $description)"
                role != null -> "($role)"
                description != null -> "($description)"
                else -> ""
            }
        )

        return ResString.MultiResString(listOf(title, subtitle), " ")
    }

    /**
     * Filtering the full list once per passenger makes numbering quadratic in the passenger count.
     */
    fun map(data: List<Passenger>, isValidationEnabled: Boolean): List<PassengerUi> =
        data.withIndex().toList().let { indexedPassengers ->
            indexedPassengers.map { value ->
                // Position of this passenger among the passengers of the same type
                val index = indexedPassengers
                    .filter { it.value.type == value.value.type }
                    .indexOfFirst { it.index == value.index }
                // For example, types [ADULT, CHILD, ADULT] get numbers 1, 1 and 2, while their ids
                // stay 0, 1 and 2.
                PassengerUi(
                    id = value.index,
                    title = createTitleByRole(value.value.type == Passenger.Type.CHILD, index + 1, value.value.travellerDetails?.role, value.value.travellerLabel),
                    initials = PassengerUi.RequiredInputField(
                        value = value.value.initials ?: "",
                        isValid = if (isValidationEnabled) !value.value.initials.isNullOrBlank() else true
                    ),
                    lastName = PassengerUi.RequiredInputField(
                        value = value.value.lastName ?: "",
                        isValid = if (isValidationEnabled) !value.value.lastName.isNullOrBlank() else true
                    ),
                    description = value.value.travellerDetails?.description
                )
            }
        }
}
