package nl.ns.nessie.components.checkbox

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import kotlin.math.floor
import nl.ns.nessie.NesTestTag
import nl.ns.nessie.nesTestTag
import nl.ns.nessie.components.R
import nl.ns.nessie.runtime.HiddenNessieApi
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

// default sizes
private val BoxSizeDp = 24.dp
/**
 * Converted to pixels and rounded down at draw time, so the border is always a whole number of
 * pixels wide and the 1dp setting can only shrink it.
 */
private val StrokeWidthDp = 1.dp
private val CornerRadiusDp = 3.dp
/**
 * Applied above and below the row after the toggle modifier, so this padding lies inside the
 * clickable and ripple area.
 */
private val ContentPaddingDp = 12.dp
/**
 * The 16dp check or minus icon is centred on top of the 24dp box by the parent Box's alignment.
 */
private val IconSizeDp = 16.dp

/**
 * Two-state wrapper: it maps the boolean onto On or Off and delegates all layout and drawing to
 * NesTriStateCheckbox.
 */
@Composable
fun NesCheckbox(
    text: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    testTag: String? = null,
    helpText: String? = null,
    enabled: Boolean = true,
    highlighted: Boolean = true,
    error: Boolean = false,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: NesCheckboxColors = NesCheckboxDefaults.colors(),
    onCheckedChange: ((Boolean) -> Unit)?,
) {
    val toggleableState = ToggleableState(checked)
    // A null onCheckedChange becomes a null onClick, which leaves the row without the toggleable
    // modifier; otherwise each click reports the inverse of the current checked value and leaves
    // the state to the caller.
    NesTriStateCheckbox(
        text = text,
        state = toggleableState,
        modifier = modifier,
        testTag = testTag,
        helpText = helpText,
        enabled = enabled,
        highlighted = highlighted,
        error = error,
        source = source,
        colors = colors,
        onClick = onCheckedChange?.let { { it(!checked) } },
    )
}

/**
 * Draws only the box and its mark, with no text or click handling, so callers supply interaction
 * themselves.
 */
@HiddenNessieApi
@Composable
fun NesCheckboxCanvas(
    value: ToggleableState,
    modifier: Modifier = Modifier,
    colors: NesCheckboxColors = NesCheckboxDefaults.colors(),
    enabled: Boolean = true,
    highlighted: Boolean = true,
    error: Boolean = false,
) {
    val boxColor = colors.boxColor(enabled, value)
    val borderColor = colors.borderColor(enabled, error, value)
    val checkColor = colors.checkmarkColor(enabled, value)

    // Off yields null, so only On and Indeterminate draw an icon: a check for On and a minus for
    // Indeterminate.
    val checkIconId = when (value) {
        ToggleableState.Indeterminate -> MinusIconRes
        ToggleableState.On -> CheckIconRes
        else -> null
    }

    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .then(
                if (!enabled) {
                    // Disabled fades the whole box, fill, border and icon together, by layer alpha
                    // rather than separate colours.
                    Modifier.graphicsLayer(
                        alpha = NesTokens.applied.interactionOpacityDisabledComponent,
                    )
                } else { Modifier },
            ),
    ) {
        Canvas(
            modifier = Modifier
                .wrapContentSize(Alignment.Center)
                .requiredSize(BoxSizeDp),
        ) {
            // For example, at density 2.75 one dp is 2.75px, which floors to a 2px stroke.
            val boxStrokeWidth = floor(StrokeWidthDp.toPx())

            // When neither highlighted nor error, the border is painted in the fill colour, so the
            // outline blends into the box.
            drawBoxAndBorder(
                boxColor = boxColor.value,
                borderColor = if (highlighted || error) borderColor.value else boxColor.value,
                radius = CornerRadiusDp.toPx(),
                strokeWidth = boxStrokeWidth,
            )
        }

        if (checkIconId != null) {
            Icon(
                painter = painterResource(id = checkIconId),
                null,
                modifier = Modifier.size(IconSizeDp),
                tint = checkColor.value,
            )
        }
    }
}

@Composable
fun NesTriStateCheckbox(
    text: String,
    state: ToggleableState,
    modifier: Modifier = Modifier,
    testTag: String? = null,
    helpText: String? = null,
    enabled: Boolean = true,
    highlighted: Boolean = true,
    error: Boolean = false,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: NesCheckboxColors = NesCheckboxDefaults.colors(),
    onClick: (() -> Unit)?,
) {
    val checked = state == ToggleableState.On

    // Without a callback no semantics role or ripple is attached, so the row is not focusable or
    // clickable as a checkbox.
    val toggableModifier = if (onClick != null) {
        Modifier.triStateToggleable(
            role = Role.Checkbox,
            interactionSource = source,
            indication = ripple(),
            enabled = enabled,
            state = state,
            onClick = onClick,
        )
    } else { Modifier }

    val disabledModifier = if (!enabled) {
        Modifier.graphicsLayer(
            alpha = NesTokens.applied.interactionOpacityDisabledComponent,
        )
    } else { Modifier }

    // Order matters: the alpha layer wraps the toggle region, so the ripple fades too, and padding
    // comes after the toggle so the touch target includes it.
    Row(
        modifier = modifier
            .nesTestTag(NesTestTag.create(testTag, NesTestTag.Type.CHECKBOX))
            .then(disabledModifier)
            .then(toggableModifier)
            .padding(vertical = ContentPaddingDp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_4),
    ) {
        // enabled is left at its default here, so the box uses enabled colours and its own alpha
        // is skipped; the dimming comes only from disabledModifier on this Row.
        NesCheckboxCanvas(
            value = state,
            modifier = Modifier,
            highlighted = highlighted,
            error = error,
            colors = colors,
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // checked is true only for On, so Indeterminate text is coloured like Off.
            val textColor = colors.textColor(enabled, checked)
            val helpTextColor = colors.helpTextColor(enabled)

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                NesText(
                    text = text,
                    style = NesTypography.textBase,
                    color = textColor.value,
                    modifier = Modifier.padding(vertical = 4.dp),
                )
            }

            // The help line is added only when text is given; an empty string still adds a padded
            // row.
            if (helpText != null) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    NesText(
                        text = helpText,
                        style = NesTypography.textBase,
                        color = helpTextColor.value,
                        modifier = Modifier.padding(vertical = 4.dp),
                    )
                }
            }
        }
    }
}

/**
 * Fills a square the width of the canvas, then strokes a slightly smaller rounded square over it
 * in the border colour; the stroke is drawn after the fill so it sits on top.
 */
private fun DrawScope.drawBoxAndBorder(
    boxColor: Color,
    borderColor: Color,
    radius: Float,
    strokeWidth: Float,
) {
    val stroke = Stroke(width = strokeWidth)

    // the fill is shifted up and left by the stroke width divided by the density
    val topLeftSize = -(strokeWidth / density)
    // Height is taken from width, so the box stays square even if the canvas is not; with
    // requiredSize(24dp) both match.
    val boxSize = Size(
        width = size.width,
        height = size.width,
    )
    // At density 2.75 the canvas is 66px, so the fill spans 66px starting about 0.73px above and
    // left of the origin (2px / 2.75).
    drawRoundRect(
        color = boxColor,
        topLeft = Offset(topLeftSize, topLeftSize),
        size = boxSize,
        cornerRadius = CornerRadius(radius),
        style = Fill,
    )

    // Origin stays at (0,0) and the size shrinks by the stroke width, 66 to 64px in that example;
    // because a stroke straddles its path, the 2px line then covers about -1 to 65px.
    drawRoundRect(
        color = borderColor,
        size = boxSize.copy(
            width = boxSize.width - strokeWidth,
            height = boxSize.height - strokeWidth,
        ),
        cornerRadius = CornerRadius(radius),
        style = stroke,
    )
}

/**
 * Shown for ToggleableState.On.
 */
private val CheckIconRes = R.drawable.ic_nes_16x16_check_thick
/**
 * Shown for ToggleableState.Indeterminate.
 */
private val MinusIconRes = R.drawable.ic_nes_16x16_minus_thick
