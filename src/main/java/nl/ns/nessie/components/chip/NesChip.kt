package nl.ns.nessie.components.chip

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import nl.ns.nessie.NesTestTag
import nl.ns.nessie.components.R
import nl.ns.nessie.components.text.ProvideNessieTextStyle
import nl.ns.nessie.nesTestTag
import nl.ns.nessie.theme.NesShapes
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesFontStyle
import nl.ns.nessie.typography.NesText

/**
 * Composable function that renders a NesChipAction.
 *
 * You can obtain the [interactionSource] and use that to change the style of the chip when
 * the chip is in the pressed state, using [Modifier.indication].
 *
 * The [interactionSource] represent the interactions with this chip.
 *
 * @param text text to display in the chip
 * @param modifier Modifier to be applied to the chip
 * @param testTag unique identifier for UI tests
 * @param iconRes optional icon, show it before the text if not null
 * @param filled flag indicating the style to use. If filled is true will render using [NesTokens.colors.contentBackgroundAlphaSubdued],
 * otherwise a border is used.
 * @param shape to use for the chip button.
 * @param interactionSource the [MutableInteractionSource] represent the interactions with this chip.
 * @param onClick as a lambda to be invoked when this chip is clicked
 */
@Composable
fun NesChipAction(
    text: String,
    modifier: Modifier = Modifier,
    testTag: String? = null,
    @DrawableRes iconRes: Int? = null,
    shape: Shape = NesShapes.medium,
    filled: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    val pressedState by interactionSource.collectIsPressedAsState()
    val textColor = NesTokens.colors.contentTextDefault
    val textStyle = NesTokens.typography.labelSM.copy(color = textColor, lineHeight = NesFontStyle.labelLeadingTight)
    // The outer Box carries the click and enforces the larger touch height. The visual Row inside
    // can stay at MinHeight and is centred, so the tappable area extends beyond the drawn chip.
    Box(
        modifier = modifier
            .nesTestTag(NesTestTag.create(testTag, NesTestTag.Type.CHIP_ACTION))
            .heightIn(min = NesChipDefaults.MinTouchHeight)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Button,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier
                .heightIn(min = NesChipDefaults.MinHeight)
                .clip(shape)
                .indication(interactionSource, null)
                .then(
                    if (filled) {
                        Modifier.background(NesTokens.colors.contentBackgroundAlphaSubdued, shape)
                    } else {
                        Modifier
                    },
                )
                .then(
                    if (pressedState) {
                        Modifier.background(NesTokens.applied.interactionColorHover, shape)
                    } else {
                        Modifier
                    },
                )
                .then(
                    if (!filled) {
                        val borderColor = when {
                            pressedState -> NesTokens.colors.contentBorderAlphaStrong
                            else -> NesTokens.colors.contentBorderAlphaSubdued
                        }
                        Modifier.border(width = NesChipDefaults.BorderWidth, color = borderColor, shape)
                    } else {
                        Modifier
                    },
                )
                .padding(horizontal = NesChipDefaults.HorizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(NesChipDefaults.Spacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon takes the text colour and has no content description, because the text
            // already labels the button.
            iconRes?.let {
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(NesChipDefaults.IconSize),
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(color = textColor),
                )
            }
            ProvideNessieTextStyle(textStyle) {
                NesText(text)
            }
        }
    }
}

/**
 * Composable function that renders a Dismissible chip.
 *
 * The chip layout is:
 * [Label] - [|] - [Close].
 *
 * You can obtain the [interactionSource] and use that to change the style of the chip when
 * the chip is in the pressed state, using [Modifier.indication].
 *
 * The [interactionSource] represent the interactions with this chip.
 *
 * @param modifier Modifier to be applied to the chip
 * @param testTag unique identifier for UI tests
 * @param filled flag indicating the style to use. If filled is true will render using [NesTokens.colors.contentBackgroundAlphaSubdued],
 * otherwise a border is used.
 * @param borderColor color of the chip border
 * @param interactionSource the [MutableInteractionSource] represent the interactions with this chip.
 * @param onDismissClick the callback to be invoked when this chip dismiss button is clicked.
 */
@Composable
fun NesChipDismissible(
    text: String,
    modifier: Modifier = Modifier,
    testTag: String? = null,
    filled: Boolean = false,
    borderColor: Color = NesTokens.colors.contentBorderAlphaSubdued,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onDismissClick: () -> Unit,
) {
    val dismissIsPressed by interactionSource.collectIsPressedAsState()
    // This scope follows the composition, so pending emits are cancelled when the chip leaves the
    // screen.
    val coroutineScope = rememberCoroutineScope()
    val shape = NesShapes.medium
    val textColor = NesTokens.colors.contentTextDefault
    // The label is resolved during composition because stringResource is composable and cannot be
    // called inside the semantics block.
    val dismissContentDescription = stringResource(R.string.nes_chip_dismiss_accessibility_label)
    Row(
        modifier = modifier
            .nesTestTag(NesTestTag.create(testTag, NesTestTag.Type.CHIP_DISMISSIBLE))
            .semantics(mergeDescendants = true) {
                role = Role.Button
                onClick(label = dismissContentDescription) {
                    onDismissClick()
                    true
                }
            }
            .height(IntrinsicSize.Min)
            .then(
                if (filled) {
                    Modifier.background(NesTokens.colors.contentBackgroundAlphaSubdued, shape)
                } else {
                    Modifier.border(NesChipDefaults.BorderWidth, borderColor, shape)
                },
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val textStyle = NesTokens.typography.labelSM.copy(color = textColor, lineHeight = NesFontStyle.labelLeadingTight)
        ProvideNessieTextStyle(textStyle) {
            // Asymmetric padding: 12dp leads into the rounded start, and 8dp keeps the label close
            // to the divider.
            NesText(text, modifier = Modifier.padding(start = 12.dp, end = 8.dp))
        }
        Divider(
            modifier = Modifier
                .fillMaxHeight()
                .then(if (filled) Modifier else Modifier.padding(vertical = NesChipDefaults.BorderWidth))
                .width(NesChipDefaults.BorderWidth),
            color = borderColor,
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_nes_32x32_close_xs),
            contentDescription = null,
            modifier = Modifier
                .nesTestTag(NesTestTag.create(testTag, NesTestTag.Type.CHIP_DISMISSIBLE_BUTTON))
                .size(NesChipDefaults.MinHeight)
                .pointerInput(onDismissClick) {
                    // The close icon handles its own gestures and reports them to the shared
                    // interactionSource, so dismissIsPressed drives the pressed highlight below.
                    // emit is a suspend call and awaitPointerEventScope allows only its own
                    // suspend functions, so each emit is launched in the composition scope
                    // instead.
                    awaitPointerEventScope {
                        // Reports taps on the close button to the interaction source and dismisses on release
                        while (true) {
                            val down = awaitFirstDown()
                            val press = PressInteraction.Press(down.position)
                            coroutineScope.launch { interactionSource.emit(press) }
                            val up = waitForUpOrCancellation()
                            // A null result means the gesture was cancelled, for example by moving
                            // off the icon or being consumed elsewhere. Only a real release
                            // dismisses; a cancel ends the press without calling onDismissClick.
                            if (up != null) {
                                coroutineScope.launch { interactionSource.emit(PressInteraction.Release(press)) }
                                onDismissClick()
                            } else {
                                coroutineScope.launch { interactionSource.emit(PressInteraction.Cancel(press)) }
                            }
                        }
                    }
                }
                .indication(interactionSource, null)
                .background(
                    if (dismissIsPressed) {
                        NesTokens.applied.interactionColorHover
                    } else {
                        Color.Unspecified
                    },
                    shape.copy(topStart = CornerSize(0), bottomStart = CornerSize(0)),
                ),
            tint = textColor,
        )
    }
}

/**
 * Composable function that renders a Filter style chip. Two styles are available: filled and outlined.
 *
 * You can obtain the [interactionSource] and use that to change the style of the chip when
 * the chip is in the pressed state, using [Modifier.indication].
 *
 * The [interactionSource] represent the interactions with this chip.
 *
 * @param text text to display in the chip
 * @param modifier Modifier to be applied to the chip
 * @param testTag unique identifier for UI tests
 * @param shape to use for the chip button.
 * @param filled flag indicating the style to use. If filled is true will render using [NesTokens.colors.contentBackgroundAlphaSubdued].
 * otherwise a border is used.
 * @param checked flag indicating if the chip is currently checked.
 * @param multi flag indicating if the chevron indicator is shown after the text
 * @param badge composable function that represents a badge
 * @param interactionSource the [MutableInteractionSource] represent the interactions with this chip.
 * @param onCheckedChange the callback to be invoked when this chip is clicked.
 */
@Composable
fun NesChipFilter(
    text: String,
    modifier: Modifier = Modifier,
    testTag: String? = null,
    shape: Shape = NesShapes.medium,
    filled: Boolean = false,
    checked: Boolean = false,
    multi: Boolean = false,
    badge: @Composable (NesChipScope.() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onCheckedChange: (Boolean) -> Unit,
) {
    val pressedState by interactionSource.collectIsPressedAsState()
    // Keyed on filled and checked, so the badge receives a new scope whenever either state
    // changes.
    val chipScope = remember(filled, checked) {
        NesChipScope(NesChipType.FILTER, filled, checked)
    }
    // Filled and checked chips use the brand tertiary background, so the text switches to its
    // matching on-colour. The chevron tint follows the same colour.
    val textColor = if (filled && checked) {
        NesTokens.colors.brandTertiaryOnDefault
    } else {
        NesTokens.colors.contentTextDefault
    }
    val textStyle = NesTokens.typography.labelSM.copy(color = textColor, lineHeight = NesFontStyle.labelLeadingTight)
    Box(
        modifier = modifier
            .nesTestTag(NesTestTag.create(testTag, NesTestTag.Type.CHIP_FILTER))
            .heightIn(min = NesChipDefaults.MinTouchHeight)
            .toggleable(
                value = checked,
                interactionSource = interactionSource,
                indication = null,
                role = Role.Checkbox,
                onValueChange = onCheckedChange,
            )
            .semantics(mergeDescendants = true) {},
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier
                .heightIn(min = NesChipDefaults.MinHeight)
                .clip(shape)
                .indication(interactionSource, null)
                .then(
                    when {
                        // The order matters because filled && checked must win over the plain
                        // filled and checked cases. Outlined and unchecked has no fill.
                        filled && checked ->
                            Modifier.background(NesTokens.colors.brandTertiaryDefault, shape)

                        filled -> Modifier.background(NesTokens.colors.contentBackgroundAlphaSubdued, shape)
                        checked -> Modifier.background(NesTokens.colors.systemInfoPale, shape)
                        else -> Modifier
                    },
                )
                .then(
                    when {
                        // The filled checked pressed state uses the active-pressed colour, which
                        // stands out against the brand background. The other pressed states use
                        // the hover colours.
                        pressedState && filled -> {
                            Modifier.background(
                                if (checked) {
                                    NesTokens.applied.interactionColorActivePressed
                                } else {
                                    NesTokens.applied.interactionColorHover
                                },
                                shape,
                            )
                        }

                        pressedState && checked ->
                            Modifier.background(NesTokens.applied.interactionColorHoverSubdued, shape)

                        pressedState -> Modifier.background(NesTokens.applied.interactionColorHover, shape)
                        else -> Modifier
                    },
                )
                .then(
                    if (!filled) {
                        // A checked outlined chip always uses the wider active border, whether or
                        // not it is pressed. Only unchecked outlined chips change border colour on
                        // press.
                        if (checked) {
                            Modifier.border(
                                width = NesChipDefaults.CheckedBorderWidth,
                                color = NesTokens.applied.interactionColorActive,
                                shape = shape,
                            )
                        } else {
                            val borderColor =
                                when {
                                    pressedState -> NesTokens.colors.contentBorderAlphaStrong
                                    else -> NesTokens.colors.contentBorderAlphaSubdued
                                }
                            Modifier.border(width = NesChipDefaults.BorderWidth, color = borderColor, shape)
                        }
                    } else {
                        Modifier
                    },
                )
                .padding(horizontal = NesChipDefaults.HorizontalPadding)
                .animateContentSize(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ProvideNessieTextStyle(textStyle) {
                NesText(text)
            }
            // The badge is given the chip scope, so it can adapt to the chip type and to its
            // filled and checked state.
            badge?.invoke(chipScope)
            // The chevron fades rather than vanishing, which works together with
            // animateContentSize. It is decorative, so it has no content description.
            AnimatedVisibility(
                visible = multi,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_nes_cropped_chevron_down),
                    contentDescription = null,
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(textColor),
                )
            }
        }
    }
}

/**
 * [NesChipFilter] implementation that doesn't contain a default checked indicator.
 * If the user needs one, it should be passed as parameter. Ex:
 * { Image(id = R.drawable.ic_nes_chip_checked ...) }
 */
@Deprecated(
    message = "Use NesChipFilter without checkmark instead.",
    replaceWith = ReplaceWith(
        "NesChipFilter(text, modifier, testTag, shape, filled, checked, multi, badge, interactionSource, onCheckedChange)",
    ),
)
/**
 * This overload accepts checkmark but never uses it. Every call is forwarded to the main
 * NesChipFilter.
 */
@Suppress("unused", "LongParameterList")
@Composable
fun NesChipFilter(
    text: String,
    modifier: Modifier = Modifier,
    testTag: String? = null,
    shape: Shape = NesShapes.medium,
    filled: Boolean = false,
    checked: Boolean = false,
    checkmark: Boolean = true,
    multi: Boolean = false,
    badge: @Composable (NesChipScope.() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onCheckedChange: (Boolean) -> Unit,
) = NesChipFilter(
    text,
    modifier,
    testTag,
    shape,
    filled,
    checked,
    multi,
    badge,
    interactionSource,
    onCheckedChange,
)
