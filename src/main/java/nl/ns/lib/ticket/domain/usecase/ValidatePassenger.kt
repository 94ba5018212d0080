/*
 * Accepts a passenger only if the initials and last name validators pass and any restricted target
 * group check is ticked. A passenger without that check passes this part.
 */
package nl.ns.lib.ticket.domain.usecase

import nl.ns.lib.buytickets.legacy.domain.model.Passenger

public class ValidatePassenger(
    private val validatePassengerInitials: ValidatePassengerInitials,
    private val validatePassengerLastName: ValidatePassengerLastName,
) {
    @Suppress("detekt:ComplexCondition")
    public operator fun invoke(passenger: Passenger): Boolean {
        return validatePassengerInitials(passenger.initials) &&
            validatePassengerLastName(passenger.lastName) &&
            (passenger.restrictedTargetGroupCheck?.isChecked ?: true)
    }
}
