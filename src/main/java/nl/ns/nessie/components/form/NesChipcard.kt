/*
 * Renders a 16-digit chipcard number as four four-digit text fields in one bordered row. valueList
 * holds each field's chunk and is shared with FocusKeyHandler, which reads it to move focus as
 * fields fill or empty. Each field also keeps its own TextFieldValue for cursor and selection. An
 * edit is filtered, written to both valueList and that local value, and then reported through
 * updateValue. All fields share one interaction source, so the row's border and elevation animate
 * while any field has focus.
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
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.ns.nessie.theme.NesShapes
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesTypography

@Composable
public fun NesChipcard(
    value: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isError: Boolean = false,
    onValueChange: (String) -> Unit,
) {
    // Sharing this source across the four fields makes focused true whenever any one of them is
    // focused.
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    val focusManager = LocalFocusManager.current
    // Splits the initial value into four chunks, padding with empty strings; "1234567" gives
    // ["1234", "567", "", ""]. This happens once, on first composition, so later value arguments
    // do not refill the fields.
    val valueList = remember { List(4) { value.chunked(4).getOrNull(it) ?: "" }.toMutableStateList() }

    // The transition supplies the animated border width and elevation, driven by focused, that the
    // shadow and border below use.
    ChipcardTransitionScope.Transition(
        isActive = focused,
    ) { animatedBorderSize, animatedElevation ->
        val chipcardModifier = modifier
            .focusGroup()
            .shadow(
                animatedElevation,
                shape = NesShapes.medium,
            )
            .border(
                animatedBorderSize,
                color = when {
                    // Order matters: an error colour wins over focus, and focus wins over enabled.
                    // A disabled field with no error gets a transparent border.
                    isError -> NesTokens.applied.formColorError
                    focused -> NesTokens.applied.interactionColorActive
                    enabled -> NesTokens.applied.formColorBorder
                    else -> Color.Transparent
                },
                NesShapes.medium,
            )
            .background(
                color = NesTokens.applied.formColorBackground,
                shape = NesShapes.medium,
            )
            .height(48.dp)

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = chipcardModifier,
        ) {
            // There is one requester per field, used by focusProperties to chain next and
            // previous, and by onDone.
            val focusRequesters = remember { List(4) { FocusRequester() } }
            // Only a complete 16-digit number is reported; anything shorter is reported as empty.
            val updateValue = remember(onValueChange) {
                {
                    onValueChange(valueList.joinToString("").takeIf { it.length == 16 } ?: "")
                }
            }
            repeat(4) { index ->
                val localValue = remember { mutableStateOf(TextFieldValue(valueList[index])) }
                val localValueFieldValue = localValue.value

                // The handler reads valueList[index] when a key is released, so it sees the chunk
                // that onValueChange below has already stored.
                val keyHandler = remember(index, focusManager) { FocusKeyHandler(valueList, index, focusManager) }

                BasicTextField(
                    value = localValueFieldValue,
                    onValueChange = {
                        if (it.text.all(Char::isDigit)) {
                            // Input that has any non-digit fails the check above and is dropped,
                            // so the field keeps its old text. Longer input keeps only its first
                            // four digits, with the cursor at the end; pasting "123456" stores
                            // "1234".
                            if (it.text.length > 4) {
                                valueList[index] = it.text.substring(0..3)
                                localValue.value = TextFieldValue(
                                    text = valueList[index],
                                    TextRange(4),
                                )
                                // Both branches report after storing, so the joined string always
                                // reflects all four current chunks.
                                updateValue()
                            } else {
                                valueList[index] = it.text
                                localValue.value = it
                                updateValue()
                            }
                        }
                    },
                    enabled = enabled,
                    singleLine = true,
                    maxLines = 1,
                    keyboardActions = KeyboardActions(
                        onDone = {
                            if (focusRequesters[index].freeFocus()) {
                                // Focus is cleared only if this field's requester gave up focus.
                                focusManager.clearFocus()
                            }
                        },
                        onNext = { focusManager.moveFocus(FocusDirection.Next) },
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = if (index == 3) ImeAction.Done else ImeAction.Next,
                    ),
                    textStyle = NesTypography.textDemiLg.copy(
                        color = NesTokens.applied.formColorValueDefault,
                        textAlign = TextAlign.Center,
                    ),
                    modifier = Modifier
                        .background(Color.Transparent, shape = RectangleShape)
                        .weight(1f)
                        .onKeyEvent(keyHandler)
                        .onFocusChanged {
                            // Selecting the whole chunk on focus means the next digit typed
                            // replaces it instead of making it longer.
                            if (it.isFocused) {
                                localValue.value = localValue.value.copy(
                                    selection = TextRange(0, localValue.value.text.length),
                                )
                            }
                        }
                        .focusRequester(focusRequesters[index])
                        .focusProperties {
                            // Field 3 gets no explicit next and field 0 no explicit previous, so
                            // default focus search applies at those ends.
                            if (focusRequesters.size > index + 1) {
                                next = focusRequesters[index + 1]
                            }
                            if (index > 0) {
                                previous = focusRequesters[index - 1]
                            }
                        },
                    cursorBrush = SolidColor(
                        if (isError) {
                            NesTokens.applied.formColorError
                        } else {
                            NesTokens.applied.formColorValueDefault
                        },
                    ),
                    interactionSource = interactionSource,
                )

                // This draws a divider after each of the first three fields only, so three in
                // total.
                if (index != 3) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Dividers turn to the error colour along with the border and cursor.
                        val color = if (isError) {
                            NesTokens.applied.formColorError
                        } else {
                            NesTokens.applied.formColorBorder
                        }
                        Spacer(
                            Modifier
                                .size(1.dp, 8.dp)
                                .background(color),
                        )
                        // The weighted spacer pushes the second 8dp tick to the bottom of the
                        // column, leaving a gap between the two ticks.
                        Spacer(Modifier.weight(1f))
                        Spacer(
                            Modifier
                                .size(1.dp, 8.dp)
                                .background(color),
                        )
                    }
                }
            }
        }
    }
}

internal val BorderWidthThin = 1.dp
internal val BorderWidthThick = 2.dp
