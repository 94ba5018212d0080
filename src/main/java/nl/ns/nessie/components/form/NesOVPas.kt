/*
 * Renders a segmented chip card number input as a row of text fields, one for each entry in
 * segmentLengths, with thin divider marks between them. The incoming value is split into segments
 * once and kept in a shared snapshot list. Each field writes its filtered text back into that
 * list, and reportValue then joins the segments and passes on either the complete value or an
 * empty string. Focus moves between fields through linked focus requesters, driven by
 * FieldKeyHandler on key release. All fields share one interaction source, so the border and
 * elevation react when any segment has focus.
 */
package nl.ns.nessie.components.form

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

import nl.ns.nessie.theme.NesShapes
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesTypography

internal val borderWidth = 2.dp
internal val thinBorderWidth = 1.dp

/**
 * Input composable function for the OV-Chipkaar.
 *
 * Used to enter the main OVC id, multiple segments (numbers and letters) and auto traverse
 * between these segments.
 *
 * @param value Initial value for the input
 * @param modifier [Modifier]
 * @param enabled [Boolean] false -> the border is hidden unless the input is focused or in error.
 * @param isError [Boolean] Determines the error visualization of the input.
 * @param onValueChange [Function] called when the value changes which returns the up to date
 * value as a [String].
 */
@Composable
fun NesOVPasInput(
    value: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isError: Boolean = false,
    onValueChange: (String) -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The source is passed to every BasicTextField below, so this is true while any one of the
    // segments holds focus.
    val isFocused by interactionSource.collectIsFocusedAsState()

    val focusManager = LocalFocusManager.current

    // This splits value only on the first composition, because remember has no key, so later
    // changes to the value parameter do not reach the fields.
    val segments = remember {
        val segmentedValues = mutableListOf<String>()

        var startIndex = 0
        segmentLengths.forEach {
            // Add segmentfilled value, or empty string given incorrect intialisation value
            val segment = when (startIndex < value.length) {
                // minOf keeps a short value in range: "ABCDEF" gives "ABCD" and "EF", and "AB"
                // gives "AB" and then "" because startIndex 4 is not below 2.
                true -> value.substring(startIndex, minOf(startIndex + it, value.length))
                false -> ""
            }

            segmentedValues.add(segment)
            startIndex += it
        }
        mutableStateListOf(*segmentedValues.toTypedArray())
    }

    // There is one requester for each segment, and focusProperties uses them to chain next and
    // previous between neighbouring fields.
    val focusRequesters = remember(segmentLengths.size) { List(segmentLengths.size) { FocusRequester() } }

    val reportValue = {
        val combined = segments.joinToString("")
        when {
            // A partly filled input is reported as empty: "ABCD" plus "EF" is 6 characters against
            // the required 4 + 3 = 7, so onValueChange gets "".
            combined.length == segmentLengths.sum() -> onValueChange(combined)
            else -> onValueChange("")
        }
    }

    // The transition is driven by the shared focus state and supplies the animated border width
    // and elevation used by the row.
    OVPasTransitionScope.Transition(visible = isFocused) { currentBorderWidth, currentElevation ->
        Row(
            modifier = modifier
                .focusGroup()
                .shadow(currentElevation, NesShapes.medium)
                .border(
                    currentBorderWidth,
                    when {
                        // Colour priority is error, then focus, then enabled, so a disabled field
                        // with no focus and no error shows no visible border.
                        isError -> NesTokens.applied.formColorError
                        isFocused -> NesTokens.applied.interactionColorActive
                        enabled -> NesTokens.applied.formColorBorder
                        else -> Color.Transparent
                    },
                    NesShapes.medium
                )
                .background(NesTokens.applied.formColorBackground, NesShapes.medium)
                .height(48.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each segment index gets its own remembered TextFieldValue, which is seeded from
            // segments[i] and then updated only by this field's own callbacks.
            segmentLengths.indices.forEach { i ->
                val textFieldValueState = remember { mutableStateOf(TextFieldValue(segments[i])) }

                val density = LocalDensity.current

                // The width comes from segmentFontSizes converted from sp to dp with the current
                // density, so it scales with the text size.
                val fieldModifier = Modifier
                    .width(with(density) { segmentFontSizes[i].toDp() })
                    .onKeyEvent(remember(i, focusManager) { FieldKeyHandler(segments, i, focusManager) })
                    .onFocusChanged { focusState ->
                        if (focusState.isFocused) {
                            // Select entire text on entry to the field.
                            textFieldValueState.value = textFieldValueState.value.copy(selection = TextRange(0, textFieldValueState.value.text.length))
                        }
                    }
                    .focusRequester(focusRequesters[i])
                    .focusProperties {
                        // The last segment gets no explicit next and the first gets no previous,
                        // so focus leaving the group at either end follows the default focus
                        // order.
                        if (focusRequesters.count() > i + 1) {
                            next = focusRequesters[i + 1]
                        }
                        if (i > 0) {
                            previous = focusRequesters[i - 1]
                        }
                    }

                // The field holds selection and cursor state, while segments[i] holds only the
                // filtered text that gets reported.
                BasicTextField(
                    value = textFieldValueState.value,
                    onValueChange = {
                        val newValue = it.text.uppercase()
                            .filter { char -> char.isLetterOrDigit() && char !in ambiguousChars }

                        when {
                            // Truncate if too long.
                            newValue.length > segmentLengths[i] -> {
                                // Extra characters are cut off, so pasting "XYZW9" into the first
                                // segment keeps "XYZW". The new TextFieldValue has its default
                                // selection rather than a cursor at the end.
                                segments[i] = newValue.substring(0, segmentLengths[i])
                                textFieldValueState.value = TextFieldValue(segments[i])
                                reportValue()
                            }

                            else -> {
                                segments[i] = newValue
                                // The cursor is placed after the last character so that typing
                                // continues at the end. The full selection set on focus is
                                // replaced once the first edit arrives.
                                textFieldValueState.value = TextFieldValue(newValue, TextRange(newValue.length))
                                reportValue()
                            }
                        }
                    },
                    textStyle = NesTypography.textDemiLg.copy(
                        color = NesTokens.applied.formColorValueDefault,
                        textAlign = TextAlign.Center
                    ),
                    singleLine = true,
                    maxLines = 1,
                    interactionSource = interactionSource,
                    cursorBrush = SolidColor(if (isError) NesTokens.applied.formColorError else NesTokens.applied.formColorValueDefault),
                    modifier = fieldModifier
                )

                // Dividers go only between segments, so the two current segments get a single
                // divider.
                if (i < segmentLengths.size - 1) {
                    // This draws an 8 dp tick at the top and another at the bottom, with weighted
                    // empty space between them, rather than a full-height line.
                    Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
                        Spacer(modifier = Modifier.size(1.dp, 8.dp).background(if (isError) NesTokens.applied.formColorError else NesTokens.applied.formColorBorder))
                        Spacer(Modifier.weight(1f))
                        Spacer(modifier = Modifier.size(1.dp, 8.dp).background(if (isError) NesTokens.applied.formColorError else NesTokens.applied.formColorBorder))
                    }
                }
            }
        }
    }
}

// OVPasInput segment specific constants
internal val segmentLengths = listOf(4, 3)
/**
 * Each segment is one character wider than its length in textLg font-size units: 4 gives 5 ×
 * fontSize and 3 gives 4 × fontSize.
 */
private val segmentFontSizes = segmentLengths.map { (it + 1) * NesTypography.textLg.fontSize }
/**
 * Input is uppercased before this filter, so lowercase 'o', 'i' and 'b' are removed too: typing
 * "a0b" leaves "A".
 */
private val ambiguousChars = setOf('0', 'O', '1', 'I', '8', 'B')
