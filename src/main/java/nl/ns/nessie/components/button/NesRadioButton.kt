package nl.ns.nessie.components.button

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.nessie.runtime.HiddenNessieApi
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

private val verticalPadding = 12.dp
private val touchTargetSize = 24.dp
private val touchTargetRadius = touchTargetSize / 2
private val radioSize = 12.dp
private val borderWidth = 1.dp
private val canvasPadding = 6.dp

/**
 * The NesRadioButton is used to provide a user to select one option from a list of selectable options.
 *
 * @param text string to show to the right of radio element
 * @param checked boolean which represent the checked state of the radio button
 * @param helpText help text which get show bellow the text
 * @param enabled whether the radio button is enabled or disabled
 * @param border whether the border of the radio element is drawn
 * @param source interaction source used for the selectable behaviour
 * @param colors radiobutton colors in the different states supported
 * @param onClick callback for when the user has interacted with the radioButton
 */
@Composable
fun NesRadioButton(
    text: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    helpText: String? = null,
    enabled: Boolean = true,
    border: Boolean = true,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: NesRadioButtonColors = NesRadioButtonDefaults.colors(),
    onClick: (() -> Unit)?,
) {
    // Without onClick the row gets no selectable behaviour: no ripple, no click and no RadioButton
    // role. The radio is then display-only.
    val selectableModifier =
        if (onClick != null) {
            Modifier.selectable(
                selected = checked,
                interactionSource = source,
                indication = ripple(),
                enabled = enabled,
                role = Role.RadioButton,
                onClick = onClick,
            )
        } else {
            Modifier
        }
    val paddingModifier = Modifier.padding(vertical = verticalPadding)
    Row(
        modifier = modifier.then(selectableModifier).then(paddingModifier),
        horizontalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_4),
    ) {
        NesRadioButtonCanvas(checked = checked, enabled = enabled, border = border, colors = colors)
        Column {
            // Text colour depends on both enabled and checked, while the help text colour depends
            // only on enabled.
            val textColor by colors.textColor(enabled, checked)
            val helpTextColor by colors.helpTextColor(enabled)
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                NesText(
                    text = text,
                    color = textColor,
                    textStyle = NesTypography.textBase,
                    modifier = Modifier.padding(vertical = 4.dp),
                )
            }
            // The help text row is added only for a non-null helpText; an empty string still adds
            // a row with its 4dp vertical padding.
            if (helpText != null) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    NesText(
                        text = helpText,
                        color = helpTextColor,
                        textStyle = NesTypography.textBase,
                        modifier = Modifier.padding(vertical = 4.dp),
                    )
                }
            }
        }
    }
}

/**
 * Radio button without the text and helpText.
 *
 * @param checked boolean which represent the checked state of the radio button
 * @param enabled whether the radio button is enabled or disabled
 * @param border whether the border of the radio element is drawn
 * @param colors radiobutton colors in the different states supported
 */
@Composable
@HiddenNessieApi
fun NesRadioButtonCanvas(
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    border: Boolean = true,
    colors: NesRadioButtonColors = NesRadioButtonDefaults.colors(),
) {
    // Animates the dot radius to half of radioSize (6dp) when checked and to 0dp when unchecked,
    // over RadioAnimationDuration milliseconds.
    val size: Dp by
        animateDpAsState(
            targetValue = if (checked) radioSize / 2 else 0.dp,
            animationSpec = tween(durationMillis = RadioAnimationDuration),
        )
    val radioColor by colors.radioColor(enabled, checked)
    Canvas(
        modifier =
            modifier
                .wrapContentSize(Alignment.Center, false)
                .padding(canvasPadding)
                .requiredSize(radioSize),
        onDraw = {
            drawRadio(
                color = radioColor,
                errorColor = colors.errorBorderColor(),
                backgroundColor = colors.backgroundColor(),
                dotRadius = size,
                border = border,
            )
        },
    )
}

/**
 * The canvas content box is only radioSize (12dp), but every circle is centred there with radii up
 * to touchTargetRadius (12dp), so drawing spills into the 6dp canvasPadding on each side and fills
 * exactly 12 + 2 × 6 = 24dp, the touch target size.
 */
private fun DrawScope.drawRadio(
    color: Color,
    errorColor: Color,
    backgroundColor: Color,
    dotRadius: Dp,
    border: Boolean = true,
    error: Boolean = false,
) {
    // draw background
    drawCircle(
        color = backgroundColor,
        radius = touchTargetRadius.toPx(),
        style = Fill,
    )
    val borderWidth = borderWidth.toPx()
    // draw border
    if (border || error) {
        drawCircle(
            color =
                if (error && dotRadius == 0.dp) {
                    errorColor
                } else {
                    color
                },
            radius = touchTargetRadius.toPx() - borderWidth / 2,
            style = Stroke(borderWidth),
        )
    }
    // draw inner circle
    if (dotRadius > 0.dp) {
        // At the full 6dp this fills 5.5dp. Very early in the animation, when dotRadius is below
        // half the border width, the computed radius is negative.
        drawCircle(
            color = color,
            radius = dotRadius.toPx() - borderWidth / 2,
            style = Fill,
        )
    }
}

/**
 * Duration in milliseconds of the dot grow and shrink animation.
 */
private const val RadioAnimationDuration = 100
