/*
 * Converts between the network NesPropertiesResponse, the framework NesProperties and the domain
 * LegStyle. The LegStyle conversions use only color and scope, with scope written as fixed
 * strings. The NesProperties conversions carry type, color, icon and styles, and leave scope null.
 */
@file:JvmName("NesPropertiesResponseKt")

package nl.ns.lib.travelplanner.data.network.model.response

import nl.ns.framework.nessiex.api.NesProperties
import nl.ns.core.travelplanner.domain.model.LegStyle
import nl.ns.core.travelplanner.domain.model.LegStyleScope

private fun NesPropertiesResponse.Styles.toNesPropertiesStyles() =
    NesProperties.Styles(
        strikethrough = strikethrough,
        bold = bold
    )

private fun NesProperties.Styles.toResponseStyles() = NesPropertiesResponse.Styles(
    strikethrough = strikethrough,
    bold = bold
)

/**
 * Gives null unless color is set and scope exactly matches one of the two known strings; for
 * example "leg_line" gives null because the match is case-sensitive.
 */
internal fun NesPropertiesResponse.toLegStyle(): LegStyle? {
    return LegStyle(
        color = color ?: return null,
        scope = when (scope) {
            "ENTIRE_LEG" -> LegStyleScope.ENTIRE_LEG
            "LEG_LINE" -> LegStyleScope.LEG_LINE
            else -> return null
        }
    )
}

/**
 * A null receiver gives a response whose color and scope are both null.
 */
internal fun LegStyle?.toNesProperties() = NesPropertiesResponse(
    color = this?.color,
    scope = when (this?.scope) {
        LegStyleScope.ENTIRE_LEG -> "ENTIRE_LEG"
        LegStyleScope.LEG_LINE -> "LEG_LINE"
        else -> null
    }
)

internal fun NesProperties.toNesPropertiesResponse() = NesPropertiesResponse(
    type = type,
    color = color,
    icon = icon,
    styles = styles.toResponseStyles()
)

/**
 * Missing styles become both flags false, the same values as the Styles defaults.
 */
internal fun NesPropertiesResponse.toNesProperties(): NesProperties = NesProperties(
    type = type,
    color = color,
    icon = icon,
    styles = styles?.toNesPropertiesStyles() ?: NesProperties.Styles(
        strikethrough = false,
        bold = false
    )
)
