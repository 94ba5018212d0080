/*
 * Passenger who is either an adult or a child; every other field is optional and defaults to null.
 */
package nl.ns.lib.buytickets.legacy.domain.model

data class Passenger(
    val type: Type,
    val travellerLabel: String? = null,
    val initials: String? = null,
    val lastName: String? = null,
    val travellerDetails: TravellerDetails? = null,
    val restrictedTargetGroupCheck: RestrictedTargetGroupCheck? = null
) {

    enum class Type {
        ADULT, CHILD
    }

    /**
     * Pairs prompt text and error text with the current checked state.
     */
    data class RestrictedTargetGroupCheck(
        val text: String,
        val errorMessage: String,
        val isChecked: Boolean
    )
}
