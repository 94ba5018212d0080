/*
 * Converts a departure direction toggle state to and from a small Gson-stored record that keeps
 * the direction as a numeric index.
 */
package nl.ns.lib.btm.data.favorites

import com.google.gson.annotations.SerializedName
import nl.ns.lib.btm.domain.departures.DepartureDirectionToggleState
import nl.ns.lib.departures.domain.btm.BtmDepartureTimeDirection

internal data class DirectionToggleStateDTO(
    @SerializedName(value = "index", alternate = ["b"]) val index: Int,
) {
    companion object {
        fun DepartureDirectionToggleState.toDTO(): DirectionToggleStateDTO {
            // Null is stored as 0, OUTBOUND as 1 and RETURN as 2; because the when is a value, a
            // new direction constant must be mapped here.
            val index =
                when (this.direction) {
                    null -> 0
                    BtmDepartureTimeDirection.OUTBOUND -> 1
                    BtmDepartureTimeDirection.RETURN -> 2
                }

            return DirectionToggleStateDTO(index = index)
        }
    }

    fun toDirectionToggleState(): DepartureDirectionToggleState {
        // The stored index goes back to the domain constructor unchanged.
        return DepartureDirectionToggleState(index)
    }
}
