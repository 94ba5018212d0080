/*
 * Fixed leg duration response with five-minute display and spoken texts and body text styling.
 */
package nl.ns.lib.travelplanner.data.network.model.response

internal val TEST_LEG_DURATION_RESPONSE = LegDurationResponse(
    value = "5 min.",
    accessibilityValue = "5 minutes",
    nesProperties = NesPropertiesResponse(textClass = "text-body")
)
