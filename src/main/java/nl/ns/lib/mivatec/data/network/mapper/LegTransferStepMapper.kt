/*
 * Builds a domain transfer step from its network response, passing the nested text, duration, icon
 * and line style through private helpers. Each helper turns null strings into empty ones, so the
 * domain parts never hold null text or colours. A nested part that is missing altogether stays
 * null.
 */
package nl.ns.lib.mivatec.data.network.mapper

import nl.ns.lib.travelplanner.data.network.model.response.LegLineStyleResponse
import nl.ns.lib.travelplanner.data.network.model.response.LegTransferStepIconResponse
import nl.ns.lib.travelplanner.data.network.model.response.LegTransferStepLabelResponse
import nl.ns.lib.travelplanner.data.network.model.response.LegTransferStepResponse
import nl.ns.core.travelplanner.domain.model.LegLineStyle
import nl.ns.core.travelplanner.domain.model.LegTransferStep
import nl.ns.core.travelplanner.domain.model.LegTransferStepIcon
import nl.ns.core.travelplanner.domain.model.LegTransferStepLabel

private fun LegLineStyleResponse.toLegLineStyle(): LegLineStyle {
    return LegLineStyle(color = color.orEmpty())
}

private fun LegTransferStepIconResponse.toLegTransferStepIcon(): LegTransferStepIcon {
    // The icon field of the response becomes the name of the domain icon.
    return LegTransferStepIcon(name = icon.orEmpty(), color = color.orEmpty(), accessibilityText = accessibilityText.orEmpty())
}

private fun LegTransferStepLabelResponse.toLegTransferStepLabel(): LegTransferStepLabel {
    return LegTransferStepLabel(value = text.orEmpty(), color = color.orEmpty(), accessibilityText = accessibilityText.orEmpty())
}

/**
 * Converts a [LegTransferStepResponse] to a [LegTransferStep], or returns null when it has no text.
 */
fun LegTransferStepResponse.toLegTransferStepOrNull(): LegTransferStep? = text?.let {
    // Only the text label is required. The duration, icon and line are each mapped only when they
    // are present.
    LegTransferStep(
        text = it.toLegTransferStepLabel(),
        duration = duration?.toLegTransferStepLabel(),
        icon = icon?.toLegTransferStepIcon(),
        line = line?.toLegLineStyle()
    )
}
