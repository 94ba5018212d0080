package nl.ns.nessie.components.message

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Modifier that draws an indicator.
 *
 * @param shape The [Shape] of the background of the indicator.
 * @param width The width of the indicator.
 * @param color The fill color of the indicator.
 * @param border Boolean value to display whether to draw a border around the indicator.
 * @param borderColor The border color of the indicator.
 * @param borderWidth The border width of the indicator.
 */
fun Modifier.indicator(
	shape: Shape,
	width: Dp,
	color: Color,
	border: Boolean = false,
	borderColor: Color = Color.Transparent,
	borderWidth: Dp = 1.dp,
) = this then IndicatorModifier(
	shape = shape,
	width = width,
	color = color,
	border = border,
	borderColor = borderColor,
	borderWidth = borderWidth,
	inspectorInfo = debugInspectorInfo {
		// Only layout-inspector tooling reads these entries; they copy the real arguments so the
		// inspector shows the same values that draw the indicator.
		name = "indicator"
		properties["shape"] = shape
		properties["width"] = width
		properties["color"] = color
		properties["border"] = border
		properties["borderColor"] = borderColor
		properties["borderWidth"] = borderWidth

	}
)
