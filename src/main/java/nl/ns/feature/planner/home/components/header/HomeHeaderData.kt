/*
 * Carries a travel request with optional header extras; only the request is required, since both
 * counts default to zero and the options and tip default to null.
 */
package nl.ns.feature.planner.home.components.header

import nl.ns.feature.planner.home.components.header.options.TravelAssistanceOptionsData
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.mivatec.domain.tooltip.FeatureTip

data class HomeHeaderData(
    val request: TravelRequest,
    val optionsCount: Int = 0,
    val travelAssistanceOptions: TravelAssistanceOptionsData? = null,
    val disruptionCount: Int = 0,
    val featureTip: FeatureTip? = null,
)
