/*
 * Models one adult or child traveller with an optional label, details and a
 * restricted-target-group check. Initials and last name are var, so only they can change after
 * construction.
 */
package nl.ns.lib.ticket.domain.model

data class Passenger(
    val type: Type,
    val travellerLabel: String? = null,
    var initials: String? = null,
    var lastName: String? = null,
    val travellerDetails: TravellerDetails? = null,
    val restrictedTargetGroupCheck: RestrictedTargetGroupCheck? = null
) {
    enum class Type {
        ADULT, CHILD
    }

    data class RestrictedTargetGroupCheck(
        val text: String,
        val errorMessage: String,
        val isChecked: Boolean
    )
}
