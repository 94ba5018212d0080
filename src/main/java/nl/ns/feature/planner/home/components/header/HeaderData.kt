/*
 * Holds a travel request together with an options count and optional travel assistance options and
 * feature tip.
 */
package nl.ns.feature.planner.home.components.header

import nl.ns.feature.planner.home.components.header.options.TravelAssistanceOptionsData
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.mivatec.domain.tooltip.FeatureTip

/**
 * As a data class, equals, hashCode and copy cover all four fields; omitted arguments default to a
 * zero count and null extras.
 */
data class HeaderData(
    val request: TravelRequest,
    val optionsCount: Int = 0,
    val travelAssistanceOptions: TravelAssistanceOptionsData? = null,
    val featureTip: FeatureTip? = null,
)
