/*
 * Turns a list of domain passengers into form rows for traveller details, one row per passenger in
 * input order. map numbers each passenger within its own type group and builds a localized title
 * from that number plus an optional role and label. It also wraps the name fields and the optional
 * checkbox with validation results. With validation off, every field reports valid and no checkbox
 * error is set.
 */
package nl.ns.feature.tickets.travellerdetails

import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.buytickets.legacy.domain.model.Passenger

class PassengerListMapper {

    /**
     * The title joins two parts with a space: a child or passenger resource taking the group
     * number, then a parenthesised suffix; for example, role "A" with no label gives "(A)", and
     * neither gives an empty part.
     */
    private fun buildSectionTitle(
        isChild: Boolean,
        index1Based: Int,
        role: String?,
        label: String?,
    ) = buildList {
        add(
            ResString.ResIdWithParams(
                when (isChild) {
                    true -> R.string.tickets_checkout_traveler_details_section_child
                    else -> R.string.tickets_checkout_traveler_details_section_passenger
                },
                listOf(index1Based),
            ),
        )

        val title = when {
            role != null && label != null -> "($role, $label)"
            role != null -> "($role)"
            label != null -> "($label)"
            else -> ""
        }
        add(ResString.String(title))
    }.let { ResString.MultiResString(it, " ") }

    /**
     * @param data Passengers
     * @param isValidationEnabled Only when true the outputs assist the user in input validation on the UI.
     */
    internal fun map(data: List<Passenger>, isValidationEnabled: Boolean): List<PassengerUi> {
        // Pairs each passenger with its overall position so the type filter below can still find
        // it.
        val mapped = data.mapIndexed { index, it -> index to it }

        return data.mapIndexed { index, passenger ->
            val passengerAgeGroupIndexed = mapped.filter { it.second.type == passenger.type }
            // Gives the 1-based rank within the same type: for types [ADULT, CHILD, ADULT], the
            // third passenger gets 2 and the child gets 1.
            val passengerAgeGroupIndex = passengerAgeGroupIndexed.indexOfFirst { it.first == index } + 1

            PassengerUi(
                id = index,
                title = buildSectionTitle(
                    isChild = passenger.type == Passenger.Type.CHILD,
                    index1Based = passengerAgeGroupIndex,
                    role = passenger.travellerDetails?.role,
                    label = passenger.travellerLabel,
                ),
                initials = passenger.initials.orEmpty().let { initials ->
                    val valid = !isValidationEnabled || initials.isNotBlank()
                    // A missing name becomes an empty string and is invalid only while validation
                    // is on.
                    PassengerUi.RequiredInputField(initials, valid)
                },
                lastName = passenger.lastName.orEmpty().let { lastName ->
                    val valid = !isValidationEnabled || lastName.isNotBlank()
                    PassengerUi.RequiredInputField(lastName, valid)
                },
                restrictedTargetGroupCheck = passenger.restrictedTargetGroupCheck?.let { check ->
                    val errorMessage = if (isValidationEnabled && !check.isChecked) {
                        check.errorMessage
                    } else {
                        null
                    }
                    // There is no checkbox when the passenger has no check; its error text appears
                    // only if validation is on and the box is unchecked.
                    PassengerUi.RequiredCheckboxField(
                        check.isChecked,
                        check.text,
                        errorMessage,
                    )
                },
                description = passenger.travellerDetails?.description,
            )
        }
    }
}
