/*
 * Models what a route screen shows: loading, one of two error kinds, or content with departure
 * times and a flag for absolute time display.
 */
package nl.ns.feature.btm.route.state

import nl.ns.lib.departures.domain.btm.BtmDepartureTime

public sealed interface BtmRouteState {
    public data object Loading : BtmRouteState

    /**
     * Both error kinds carry a direction, empty by default.
     */
    public sealed interface Error : BtmRouteState {
        public val direction: String

        public data class NoData(
            override val direction: String = "",
        ) : Error

        public data class Generic(
            override val direction: String = "",
        ) : Error
    }

    public data class Content(
        val direction: String?,
        val departureTimes: List<BtmDepartureTime>,
        val showAbsoluteTime: Boolean,
    ) : BtmRouteState
}
