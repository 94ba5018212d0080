package nl.ns.nessie.components.message

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Adds an indicator with shape and [width] to a message.
 *
 * @param shape The shape of the indicator.
 * @param width The width of the shape.
 * @param color The color of the shape.
 * @param border Specifying if a border should be included.
 * @param borderColor The color of the border.
 * @param borderWidth The stroke width of the border.
 */
internal fun Modifier.indicator(
    shape: Shape,
    width: Dp,
    color: Color,
    border: Boolean = false,
    borderColor: Color = Color.Transparent,
    borderWidth: Dp = 1.dp
): Modifier = this then ShapeIndicatorModifier(
    shape = shape,
    width = width,
    color = color,
    border = border,
    borderColor = borderColor,
    borderWidth = borderWidth,
    inspectorInfo = debugInspectorInfo {
        // Reported as the inspector name, so this modifier shows up as "indicator" in layout
        // inspection tools; the properties below mirror every constructor argument.
        name = IndicatorTag
        properties["shape"] = shape
        properties["width"] = width
        properties["color"] = color
        properties["border"] = border
        properties["borderColor"] = borderColor
        properties["borderWidth"] = borderWidth
    }
)

/**
 * Kept private so the inspector name stays tied to this factory.
 */
private const val IndicatorTag = "indicator"
