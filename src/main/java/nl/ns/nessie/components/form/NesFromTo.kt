/*
 * Renders a route input card with tappable location rows for from, an optional via and to, an
 * optional swap button laid over their right edge, and an optional error message below. NesFromTo
 * creates one interaction source per location and hands each one to NesLocationRow. The row's
 * clickable sends its press events into that source, and NesFromTo reads them back to colour the
 * shared border. The rows only report which location was tapped or that via was cleared. The
 * values, the swap and the selection are kept by the caller, which passes the new strings back in
 * on recomposition.
 */
package nl.ns.nessie.components.form

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.ns.nessie.NesTestTag
import nl.ns.nessie.nesTestTag
import nl.ns.nessie.components.R
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.route.DotPosition
import nl.ns.nessie.components.route.NesBone
import nl.ns.nessie.components.route.NesBoneType
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.theme.nesShapes
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Stateless: the via row exists only while via is non-null, and only the from and to rows forward
 * taps to onLocationSelected. Tapping the via row gives press feedback but reports nothing.
 */
@Composable
public fun NesFromTo(
    modifier: Modifier = Modifier,
    from: String? = null,
    fromPlaceholder: String = stringResource(id = R.string.nes_fromto_input_from_placeholder),
    to: String? = null,
    toPlaceholder: String = stringResource(id = R.string.nes_fromto_input_to_placeholder),
    via: String? = null,
    showBorder: Boolean = true,
    showSwap: Boolean = true,
    error: String? = null,
    testTag: String? = null,
    onViaClear: () -> Unit = {},
    onSwap: (String?, String?) -> Unit = { _, _ -> },
    onLocationSelected: (location: NesFromToLocation) -> Unit = {},
) {
    // Remembered so each source survives recomposition; a fresh source on every recomposition
    // would lose in-flight presses and detach the collectors below. The map holds all three enum
    // values, so the !! lookups in this function cannot fail.
    val interactionSources = remember {
        mapOf(
            Pair(NesFromToLocation.From, MutableInteractionSource()),
            Pair(NesFromToLocation.Via, MutableInteractionSource()),
            Pair(NesFromToLocation.To, MutableInteractionSource()),
        )
    }

    // Each State turns true while its row is held down, and reading it below makes this composable
    // recompose when a press starts or ends.
    val isFromPressed = interactionSources[NesFromToLocation.From]!!.collectIsPressedAsState()
    val isViaPressed = interactionSources[NesFromToLocation.Via]!!.collectIsPressedAsState()
    val isToPressed = interactionSources[NesFromToLocation.To]!!.collectIsPressedAsState()

    // The border reacts to a press on any of the rows
    val pressed = listOf(isFromPressed, isViaPressed, isToPressed).any { pressed: State<Boolean> ->
        pressed.value
    }

    // Four outcomes: pressed without error gives formColorBorderPressed, pressed with error gives
    // systemCriticalSubdued, idle without error gives formColorBorder, and idle with error gives
    // formColorError.
    val borderColor = when {
        pressed -> {
            when (error) {
                null -> NesTokens.applied.formColorBorderPressed
                else -> NesTokens.colors.systemCriticalSubdued
            }
        }

        else -> {
            when (error) {
                null -> NesTokens.applied.formColorBorder
                else -> NesTokens.applied.formColorError
            }
        }
    }

    Column(
        modifier = modifier
            .background(color = NesTokens.applied.formColorBackground, shape = nesShapes.medium)
            .then(
                when {
                    // An error forces the border even when showBorder is false, so the error
                    // colour is always drawn. The clip after background and border keeps the rows'
                    // press indication inside the rounded shape.
                    showBorder || error != null ->
                        Modifier.border(
                            width = 1.dp,
                            color = borderColor,
                            shape = nesShapes.medium,
                        )

                    else -> Modifier
                },
            )
            .clip(shape = nesShapes.medium),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // CenterEnd places the swap button at the right edge, vertically centred over the whole
        // stack of rows. The rows leave end padding through hasSwapButton so their text and
        // dividers don't run under it.
        Box(contentAlignment = Alignment.CenterEnd) {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                NesLocationRow(
                    location = NesFromToLocation.From,
                    type = NesTestTag.Type.FROM_TO_INPUT_FROM,
                    source = interactionSources[NesFromToLocation.From]!!,
                    testTag = testTag,
                    value = from,
                    placeholder = fromPlaceholder,
                    hasSwapButton = showSwap,
                    onLocationSelected = onLocationSelected,
                )
                // Any non-null via, including an empty string, shows the row with that text and
                // not a placeholder. No placeholder is passed, so the row's default is used.
                if (via != null) {
                    NesLocationRow(
                        location = NesFromToLocation.Via,
                        type = NesTestTag.Type.FROM_TO_INPUT_VIA,
                        source = interactionSources[NesFromToLocation.Via]!!,
                        testTag = testTag,
                        value = via,
                        hasSwapButton = showSwap,
                        showClear = true,
                        onClear = onViaClear,
                    )
                }
                // The last row draws no divider because the card's edge or the error message
                // follows it.
                NesLocationRow(
                    location = NesFromToLocation.To,
                    type = NesTestTag.Type.FROM_TO_INPUT_TO,
                    source = interactionSources[NesFromToLocation.To]!!,
                    testTag = testTag,
                    value = to,
                    placeholder = toPlaceholder,
                    hasSwapButton = showSwap,
                    showDivider = false,
                    onLocationSelected = onLocationSelected,
                )
            }

            // onSwap receives from and to exactly as they were passed in; the swap button does not
            // exchange them itself, so the caller must pass them back in the other order.
            if (showSwap) {
                NesIconButton(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .nesTestTag(NesTestTag.create(tag = testTag, type = NesTestTag.Type.FROM_TO_BUTTON_SWAP)),
                    icon = R.drawable.ic_nes_32x32_swap_vertical,
                    contentDescription = stringResource(id = R.string.nes_fromto_input_swap_button_description),
                    type = NesButtonType.tertiary,
                    onClick = { onSwap(from, to) },
                )
            }
        }
        // Placed inside the bordered column, under the rows, so the error sits within the card
        // outline.
        if (error != null) {
            NesErrorMessage(
                text = error,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                showSpacer = false,
                overrideTestTag = NesTestTag.create(tag = testTag, type = NesTestTag.Type.FROM_TO_ERROR),
            )
        }
    }
}

/**
 * One full-width tappable row with a route bone, the value or placeholder, an optional clear
 * button and an optional bottom divider. Its presses go into the caller's source.
 */
@Composable
private fun NesLocationRow(
    location: NesFromToLocation,
    source: MutableInteractionSource,
    type: NesTestTag.Type,
    modifier: Modifier = Modifier,
    testTag: String? = null,
    value: String? = null,
    placeholder: String = "",
    hasSwapButton: Boolean = true,
    showDivider: Boolean = true,
    showClear: Boolean = false,
    onClear: () -> Unit = {},
    onLocationSelected: (location: NesFromToLocation) -> Unit = {},
) {
    // The description becomes the click action label for accessibility services, and the name
    // below labels the row's text semantics.
    val locationDescription = stringResource(
        id = when (location) {
            NesFromToLocation.From -> R.string.nes_fromto_input_from_description
            NesFromToLocation.Via -> R.string.nes_fromto_input_via_description
            NesFromToLocation.To -> R.string.nes_fromto_input_to_description
        },
    )
    val name = stringResource(
        id = when (location) {
            NesFromToLocation.From -> R.string.nes_fromto_input_from_name
            NesFromToLocation.Via -> R.string.nes_fromto_input_via_name
            NesFromToLocation.To -> R.string.nes_fromto_input_to_name
        },
    )
    // Picks the bone for the row's place in the route: departure for from, arrival for to, and a
    // plain location for via.
    val boneType = when (location) {
        NesFromToLocation.From -> NesBoneType.Departure
        NesFromToLocation.Via -> NesBoneType.Location
        NesFromToLocation.To -> NesBoneType.Arrival
    }
    // IntrinsicSize.Min fixes the row height to its content, which lets the inner fillMaxHeight
    // Box span exactly that height so the divider lands at the bottom. The row is still at least
    // 48dp tall. Using the shared source in clickable is what lets NesFromTo see this row's
    // presses.
    Row(
        modifier
            .nesTestTag(NesTestTag.create(tag = testTag, type = type))
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .defaultMinSize(minHeight = 48.dp)
            .focusable()
            .clickable(
                onClickLabel = locationDescription,
                role = Role.Button,
                onClick = { onLocationSelected(location) },
                indication = LocalIndication.current,
                interactionSource = source,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Together with the spacers and the bone, this fixed inset keeps the text column aligned
        // across all rows.
        Spacer(Modifier.width(10.dp))
        NesBone(
            type = boneType,
            textStyle = NesTypography.textBase,
            fillColor = Color.Transparent,
            position = DotPosition.Center,
        )
        Spacer(modifier = Modifier.width(NesLayout.spacing1))
        // BottomStart pins the divider to the bottom of the row while the text Row fills the box.
        // When there is a swap button, the end padding keeps both clear of it.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .then(if (hasSwapButton) Modifier.padding(end = NesLayout.spacing16) else Modifier),
            contentAlignment = Alignment.BottomStart,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With a value, the text is read out as name and value, so a name of To and a
                // value of Utrecht are announced as "To: Utrecht". weight(1f) lets the text take
                // the remaining width and end in an ellipsis on a single line before the clear
                // button.
                if (value != null) {
                    NesText(
                        modifier = Modifier
                            .semantics(mergeDescendants = false) {
                                contentDescription = "$name: $value"
                            }
                            .weight(1f)
                            .padding(vertical = NesLayout.spacing2),
                        text = value,
                        style = NesTypography.textBoldBase,
                        color = NesTokens.colors.contentTextDefault,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                } else {
                    // With no value, clearAndSetSemantics replaces the placeholder's semantics so
                    // assistive tools read the location name and not the placeholder wording.
                    NesText(
                        modifier = Modifier
                            .clearAndSetSemantics {
                                this.text = AnnotatedString(name)
                            }
                            .weight(1f)
                            .padding(vertical = NesLayout.spacing2),
                        text = placeholder,
                        style = NesTypography.textDemiBase,
                        color = NesTokens.applied.formColorPlaceholder,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                // With a swap button, the clear button is shifted right by spacing2 into the
                // reserved end padding. Without one, it is inset from the edge by the same amount.
                if (showClear) {
                    NesIconButton(
                        modifier = when {
                            hasSwapButton ->
                                Modifier
                                    .offset(x = NesLayout.spacing2)
                            else ->
                                Modifier
                                    .padding(end = NesLayout.spacing2)
                        }
                            .nesTestTag(NesTestTag.create(tag = testTag, type = NesTestTag.Type.FROM_TO_BUTTON_VIA_CLEAR)),
                        icon = R.drawable.ic_nes_32x32_trash,
                        contentDescription = stringResource(R.string.nes_fromto_input_remove_button_description),
                        type = NesButtonType.tertiary,
                        onClick = onClear,
                    )
                }
            }

            // The divider spans the text area only. It gets its own end inset when there is no
            // swap button, because the Box adds no end padding then.
            if (showDivider) {
                NesDivider(
                    type = NesDividerType.default,
                    modifier = if (!hasSwapButton) Modifier.padding(end = NesLayout.spacing4) else Modifier,
                )
            }
        }
    }
}
