/*
 * Cycles a departures direction filter through three states, held as an index from 0 to 2: default
 * with no direction, then OUTBOUND, then RETURN. Each state is immutable, and next() returns a new
 * instance. Equality and hashing depend only on the index, so a state from create() equals the
 * same state reached through next().
 */
package nl.ns.lib.btm.domain.departures

import androidx.annotation.CheckResult

import nl.ns.lib.departures.domain.btm.BtmDepartureTimeDirection
import nl.ns.lib.departures.domain.btm.BtmDepartureTimeDirection.OUTBOUND
import nl.ns.lib.departures.domain.btm.BtmDepartureTimeDirection.RETURN

/**
 * State object for toggle state of departures direction (default -> outbound -> return -> default).
 **/
class DepartureDirectionToggleState(
    private val index: Int = 0,
) {
    /**
     * Only index 0 is default; indices other than 0, 1 and 2 give a null direction but are not
     * default.
     */
    private val defaultState: Boolean = index == 0

    val isDefault: Boolean
        get() = defaultState

    val direction = when (index) {
        1 -> OUTBOUND
        2 -> RETURN
        else -> null
    }

    /**
     * Returns the next displaying type.
     */
    @CheckResult
    fun next(): DepartureDirectionToggleState =
        when (index) {
            // Example: default (0) goes to 1 (OUTBOUND), 1 goes to 2 (RETURN), and 2 or any other
            // index wraps back to default.
            0 -> DepartureDirectionToggleState(1)
            1 -> DepartureDirectionToggleState(2)
            else -> createDefault()
        }

    override fun hashCode(): Int = index

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // This also rejects null, since null?.javaClass is null.
        if (other?.javaClass != javaClass) {
            return false
        }

        other as DepartureDirectionToggleState

        return index == other.index
    }

    companion object {
        @JvmStatic
        fun createDefault(): DepartureDirectionToggleState = DepartureDirectionToggleState()
        @JvmStatic
        fun create(direction: BtmDepartureTimeDirection?): DepartureDirectionToggleState =
            DepartureDirectionToggleState(
                index = when (direction) {
                    // Inverse of direction: for null, OUTBOUND and RETURN alike,
                    // create(x).direction returns x.
                    null -> 0
                    OUTBOUND -> 1
                    RETURN -> 2
                }
            )
    }
}
