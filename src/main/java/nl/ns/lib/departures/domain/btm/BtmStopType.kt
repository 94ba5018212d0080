/*
 * Labels how a stop relates to a trip; BtmStop and testBtmStop default to IRRELEVANT.
 */
package nl.ns.lib.departures.domain.btm

public enum class BtmStopType {
    BOARD,
    ALIGHT,
    INTERMEDIATE,
    IRRELEVANT,
}
