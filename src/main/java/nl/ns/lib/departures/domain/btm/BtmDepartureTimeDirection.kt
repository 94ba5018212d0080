/*
 * Two trip directions; each returns the other from switchDirection, so switching twice restores
 * the start.
 */
package nl.ns.lib.departures.domain.btm

enum class BtmDepartureTimeDirection {
    OUTBOUND {
        override fun switchDirection(): BtmDepartureTimeDirection = RETURN
    },

    RETURN {
        override fun switchDirection(): BtmDepartureTimeDirection = OUTBOUND
    };

    abstract fun switchDirection(): BtmDepartureTimeDirection
}
