package nl.ns.component.planner.trip.models

import nl.ns.core.travelplanner.domain.model.Leg

/**
 * Class representing the current leg the app finds itself in, along with the previous and next leg.
 *
 * [currentLeg] is the currently selected leg
 * [previousLeg] is the previous leg, will be null if it is the first leg
 * [nextLeg] is the next leg, will be null if it is the last leg
 */
internal class LegWindow(val previousLeg: Leg?, val currentLeg: Leg, val nextLeg: Leg?) {

    /**
     * Constructs a [LegWindow] instance from a list of three [Leg] objects.
     * - [previousLeg] is taken from `window[0]` if present, otherwise `null`.
     * - [currentLeg] is taken from `window[1]` and must not be `null`.
     * - [nextLeg] is taken from `window[2]` if present, otherwise `null`.
     *
     * @param window A list containing up to three [Leg] objects in order:
     * [previousLeg, currentLeg, nextLeg].
     * @throws IllegalArgumentException if `window[1]` is `null`.
     */
    constructor(window: List<Leg?>) : this(
        previousLeg = window.getOrNull(0),
        currentLeg = requireNotNull(window[1]),
        nextLeg = window.getOrNull(2)
    )
}
