/*
 * Names the two outcomes a toolbar action can report: closing the flow or going back.
 */
package nl.ns.plugin.cotraveldiscount.navigation

internal enum class CoTravelFlowResult {
    CLOSE,
    GO_BACK
}
