/*
 * Converts NES display properties between the framework model and the response DTO in both
 * directions. Type, color, icon and the strikethrough and bold flags are copied field by field.
 */
@file:JvmName("NesPropertiesResponseKt")

package nl.ns.core.travelplanner.data.network.model.response

import nl.ns.framework.nessiex.api.NesProperties

/**
 * A styles object is always written, even when the source carries the default flags.
 */
fun NesProperties.toNesPropertiesResponse() = NesPropertiesResponse(
    type = type,
    color = color,
    icon = icon,
    styles = NesPropertiesResponse.Styles(strikethrough = styles.strikethrough, bold = styles.bold)
)

/**
 * Absent styles read as plain text.
 */
fun NesPropertiesResponse.toNesProperties(): NesProperties = NesProperties(
    type = type,
    color = color,
    icon = icon,
    styles = styles?.let { NesProperties.Styles(strikethrough = it.strikethrough, bold = it.bold) }
        ?: NesProperties.Styles()
)
