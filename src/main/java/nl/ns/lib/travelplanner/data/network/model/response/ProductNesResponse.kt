/*
 * Converts product text, icon and line descriptions between the serializable network response
 * classes and the domain models, in both directions. Each mapper copies its fields one to one and
 * hands any nested styles object to the matching styles mapper. As a result, a round trip through
 * both mappers keeps every field. Sample response values are declared here as well.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import nl.ns.core.travelplanner.domain.model.ProductNesIcon
import nl.ns.core.travelplanner.domain.model.ProductNesLine
import nl.ns.core.travelplanner.domain.model.ProductNesLineStyles
import nl.ns.core.travelplanner.domain.model.ProductNesText
import nl.ns.core.travelplanner.domain.model.ProductNesTextStyles

/**
 * Sample text response with color "text-body" and the same string as both visible and
 * accessibility text; backgroundColor and styles fall back to null.
 */
internal val TEST_PRODUCT_NES_TEXT_RESPONSE = ProductNesTextResponse("text-body", "Demo Intercity", "Demo Intercity")
internal val TEST_PRODUCT_NES_ICON_RESPONSE = ProductNesIconResponse("text-body", "train")
internal val TEST_PRODUCT_NES_LINE_RESPONSE = ProductNesLineResponse("text-info")

/**
 * Maps a text response to the domain model. Styles are converted only when present, so a missing
 * style block stays null instead of becoming default flags.
 */
internal fun ProductNesTextResponse.toProductLegText(): ProductNesText {
    return ProductNesText(
        color = color,
        text = text,
        accessibilityText = accessibilityText,
        backgroundColor = backgroundColor,
        styles = styles?.toProductNesTextStyles()
    )
}

internal fun ProductNesIconResponse.toProductNesIcon(): ProductNesIcon {
    return ProductNesIcon(
        color = color,
        icon = icon,
        backgroundColor = backgroundColor
    )
}

internal fun ProductNesIcon.toProductNesIconResponse(): ProductNesIconResponse {
    return ProductNesIconResponse(
        color = color,
        icon = icon,
        backgroundColor = backgroundColor
    )
}

/**
 * Dashed styling is carried over only when the response has a styles object; otherwise the domain
 * line gets null styles.
 */
internal fun ProductNesLineResponse.toProductNesLine(): ProductNesLine {
    return ProductNesLine(
        color = color,
        styles = styles?.toProductNesLineStyles()
    )
}

internal fun ProductNesLine.toProductNesLineResponse(): ProductNesLineResponse {
    return ProductNesLineResponse(
        color = color,
        styles = styles?.toProductNesLineStylesResponse()
    )
}

internal fun ProductNesLineStylesResponse.toProductNesLineStyles(): ProductNesLineStyles {
    return ProductNesLineStyles(dashed = dashed)
}

internal fun ProductNesLineStyles.toProductNesLineStylesResponse(): ProductNesLineStylesResponse {
    return ProductNesLineStylesResponse(dashed = dashed)
}

/**
 * Inverse of toProductLegText; mapping a text there and back keeps all five fields unchanged.
 */
internal fun ProductNesText.toProductNesTextResponse(): ProductNesTextResponse {
    return ProductNesTextResponse(
        color = color,
        text = text,
        accessibilityText = accessibilityText,
        backgroundColor = backgroundColor,
        styles = styles?.toProductNesTextStylesResponse()
    )
}

internal fun ProductNesTextStylesResponse.toProductNesTextStyles(): ProductNesTextStyles {
    return ProductNesTextStyles(
        strikeThrough = strikeThrough,
        bold = bold
    )
}

internal fun ProductNesTextStyles.toProductNesTextStylesResponse(): ProductNesTextStylesResponse {
    return ProductNesTextStylesResponse(
        strikeThrough = strikeThrough,
        bold = bold
    )
}
