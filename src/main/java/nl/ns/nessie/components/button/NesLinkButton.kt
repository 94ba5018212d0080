package nl.ns.nessie.components.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.indication.indicator
import nl.ns.nessie.theme.NesShapes
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.LocalNesTextColor
import nl.ns.nessie.typography.NesFontWeight
import nl.ns.nessie.typography.NesLineHeight
import nl.ns.nessie.typography.NesText

/**
 * Link buttons can be used to fulfill actions that don't require much attention
 * or space. They are advised to use when there doesn't need to be used a regular ButtonPrimary or ButtonSecondary,
 * such as farther down the content.
 *
 * There are two types available:
 *
 * - Base: the default link button
 * - Sm: the small link button
 *
 *
 * @param type link button type
 * @param text Text to display.
 * @param maxLines An optional maximum number of lines for the text to span.
 * If the text exceeds the given number of lines, it will be truncated with an ellipsis.
 * @param modifier [Modifier] for the text layout
 * @param secondaryText Text appended after main text. For positing text which belongs to the link.
 * @param enabled Controls the enabled state of the link button.
 * When `false`, this link will not be clickable.
 * @param icon Optional icon to show before the label
 * @param contentDescription Optional text used by accessibility services to describe what this link button represents.
 * This should always be provided unless the link button is used for decoration purposes, and does not represent a meaningful action that a user can take.
 * @param pressedColor This color will be applied to the text and icon during pressed.
 * @param color This color will be applied to the text and icon in all states except for pressed.
 * @param interactionSource An optional hoisted [MutableInteractionSource] for observing and emitting [Interaction]s
 * for this link button. You can use this to change its appearance or preview the link button in different states.
 * Note that if [null] is provided, interactions will still happen internally.
 * @param onClick Called when the link button is clicked.
 */
@Composable
fun NesLinkButton(
    text: String,
    modifier: Modifier = Modifier,
    type: NesLinkButtonType = NesLinkButtonType.Base,
    secondaryText: String? = null,
    enabled: Boolean = true,
    @DrawableRes icon: Int? = null,
    maxLines: Int = Int.MAX_VALUE,
    contentDescription: String? = null,
    pressedColor: Color = NesTokens.applied.interactionColorActivePressed,
    color: Color = NesTokens.applied.interactionColorActive,
    interactionSource: MutableInteractionSource? = null,
    onClick: () -> Unit,
) {
    // Clickable and indication must share one source so the background indicator reacts to presses
    // on the whole button; without a hoisted source one is remembered here.
    val resolvedInteractionSource = interactionSource ?: remember { MutableInteractionSource() }
    // Holds the colour, not the pressed flag: pressedColor while the interaction source reports a
    // press, otherwise color, so icon and text recolour together.
    val pressed = if (resolvedInteractionSource.collectIsPressedAsState().value) pressedColor else color
    val horizontalPadding = 6.dp
    // Keyed on type and icon because only those change the measurement rules; a new policy is not
    // built on every recomposition, e.g. for a colour change on press.
    val measurePolicy = remember(type, icon) {
        MeasurePolicy { measurables, constraints ->
            // measure the content first, the background is sized from it
            val contentConstraints = constraints.copy(minWidth = 0, minHeight = 0)
            val contentPlaceable = measurables
                .find { it.layoutId == "LinkButtonContent" }
                ?.measure(contentConstraints)
            // With no content placeable the layout falls back to the full incoming bounds, which
            // may be infinite under unbounded constraints.
            val contentWidth = contentPlaceable?.width ?: constraints.maxWidth
            val contentHeight = contentPlaceable?.height ?: constraints.maxHeight

            // short content gets a background of the minimum height
            val backgroundHeight = when (type) {
                NesLinkButtonType.Base -> when {
                    // For Base, any content up to minTouchHeight gets a background of minHeight;
                    // taller content gets a background of its own height.
                    contentHeight in 0..(NesLinkButtonDefaults.minTouchHeight.roundToPx()) -> NesLinkButtonDefaults.minHeight.roundToPx()
                    else -> contentHeight
                }
                // For Sm, the threshold is minHeight itself, so the background is never shorter
                // than minHeight.
                NesLinkButtonType.Sm -> when {
                    contentHeight in 0..(NesLinkButtonDefaults.minHeight.roundToPx()) -> NesLinkButtonDefaults.minHeight.roundToPx()
                    else -> contentHeight
                }
            }

            // the link content is at zero position; the background is shifted left, a bit less when an icon is present.
            val xContentOffset = if (icon != null) (-horizontalPadding.roundToPx()) + 2.dp.roundToPx() else -horizontalPadding.roundToPx()
            // Background and content offsets are the same value, so one change moves the
            // background only while content stays at zero.
            val xBackgroundOffset = xContentOffset

            // the background spans the whole Row plus horizontal padding on both sides
            val backgroundPlaceable = measurables
                .find { it.layoutId == "LinkButtonBackground" }
                ?.measure(
                    constraints.copy(
                        minWidth = (horizontalPadding * 2).roundToPx() + contentWidth - 1.dp.roundToPx(),
                        maxWidth = (horizontalPadding * 2).roundToPx() + contentWidth - 1.dp.roundToPx(),
                        minHeight = backgroundHeight,
                        maxHeight = backgroundHeight,
                    ),
                )

            // The reported size is the content size only; the wider background spills left and
            // right of these bounds, so neighbours are laid out as if it were not there.
            layout(contentWidth, contentHeight) {
                // important to centralize the link content and background
                backgroundPlaceable?.place(xBackgroundOffset, 0)
                // Content sits at the origin so the text lines up with surrounding content, while
                // the highlight extends into the padding.
                contentPlaceable?.place(0, 0)
            }
        }
    }

    // Semantics merge descendants so the icon and text are read as one button; the explicit
    // contentDescription, when given, is set on the same node.
    Layout(
        modifier = modifier
            .semantics(mergeDescendants = true) {}
            .clickable(
                interactionSource = resolvedInteractionSource,
                indication = null,
                enabled = enabled,
                role = Role.Button,
                onClick = onClick,
            )
            .semantics { if (contentDescription != null) this.contentDescription = contentDescription },
        content = {
            Box(
                Modifier
                    .layoutId("LinkButtonBackground")
                    .clip(NesShapes.medium)
                    .indication(
                        interactionSource = resolvedInteractionSource,
                        indication = indicator(),
                    ),
            )
            Row(
                modifier = Modifier
                    .layoutId("LinkButtonContent")
                    .defaultMinSize(minHeight = NesLinkButtonDefaults.minHeight)
                    .padding(vertical = 4.dp, horizontal = 0.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Icon gets a fixed spacing after it; the background offset in the measure policy
                // is adjusted for this case.
                if (icon != null) {
                    NesIcon(
                        modifier = Modifier.size(NesLinkButtonDefaults.iconSize),
                        type = NesIconType.Cropped,
                        resId = icon,
                        contentDescription = null,
                        scale = ContentScale.None,
                        tint = pressed,
                    )
                    Spacer(Modifier.width(NesLinkButtonDefaults.spacing))
                }
                CompositionLocalProvider(
                    LocalContentColor provides pressed,
                    LocalNesTextColor provides pressed,
                ) {
                    // Read outside remember because a composable token cannot be read inside its
                    // lambda; the remembered text is not keyed on it, so a theme colour change is
                    // not picked up until text or secondaryText changes.
                    val subtleTextColor = NesTokens.colors.contentTextSubtle
                    val labelText = remember(text, secondaryText) {
                        when {
                            // The secondary part is joined with a single space and drawn in the
                            // subtle colour at normal weight, while the main text keeps the
                            // pressed or default colour.
                            secondaryText != null -> buildAnnotatedString {
                                append(text)
                                append(" ")
                                withStyle(
                                    style = SpanStyle(color = subtleTextColor, fontWeight = NesFontWeight.normal),
                                ) {
                                    append(secondaryText)
                                }
                            }
                            else -> AnnotatedString(text)
                        }
                    }

                    // Top padding differs by type (3dp for Sm, 2dp for Base) to line the text up
                    // with the icon, since the Row aligns children to the top.
                    NesText(
                        text = labelText,
                        modifier = Modifier.padding(top = if (type == NesLinkButtonType.Sm) 3.dp else 2.dp),
                        style = type.getTypography().copy(lineHeight = NesLineHeight.tight),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = maxLines,
                    )
                }
            }
        },
        measurePolicy = measurePolicy,
    )
}
