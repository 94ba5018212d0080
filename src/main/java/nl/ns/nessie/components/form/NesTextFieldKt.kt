/*
 * Builds the design system's text inputs in Compose. Two public NesTextField overloads, one taking
 * a String and one a TextFieldValue, limit input to maxLength, wrap the placeholder and leading
 * icon, and pass everything to NesTextFieldImpl. NesTextFieldOutlinedLayout provides the selection
 * colors, then shows either an editable BasicTextField or a read-only Text. Both are drawn inside
 * NesTextFieldSurface, and NesIconsWithTextFieldLayout arranges the border, icons, hint and text
 * as children tagged by layoutId. The internal calculateHeight, calculateWidth and placeChildren
 * helpers size that row and position its slots in pixels.
 */
package nl.ns.nessie.components.form

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.ElevationOverlay
import androidx.compose.material.LocalAbsoluteElevation
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.min
import kotlin.math.roundToInt
import nl.ns.nessie.components.R
import nl.ns.nessie.theme.NesShapes
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesTypography

/**
 * String-based overload. The caller owns only the text. The selection and composition live in a
 * remembered TextFieldValue, so the cursor keeps its place across recompositions. Typed text is
 * cut to maxLength before the caller is told about it.
 */
@Composable
fun NesTextField(
    value: String,
    modifier: Modifier = Modifier,
    label: String? = null,
    onValueChange: (String) -> Unit,
    placeholder: String? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    supportingText: String? = stringResource(R.string.nes_textfield_default_error_message),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
    colors: TextFieldColors = if (!enabled) {
        // When disabled, only the indicator colors become transparent. The background keeps its
        // default here, unlike the TextFieldValue overload, which also clears the background.
        NesTextFieldDefaults.textFieldColors(
            unfocusedIndicatorColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent
        )
    } else {
        NesTextFieldDefaults.textFieldColors()
    },
    textStyle: TextStyle = LocalTextStyle.current,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    maxLength: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Holds the latest entered value, limited to maxLength.
    val state = remember {
        // The remember has no keys, so this runs once per composition lifetime. The initial text
        // is cut to maxLength and the cursor goes to its end: for value "hello world" and
        // maxLength 5, the text is "hello" and the selection is TextRange(5). Later changes to
        // value or maxLength do not rebuild it.
        mutableStateOf(
            TextFieldValue(
                text = value.substring(startIndex = 0, endIndex = min(value.length, maxLength)),
                selection = TextRange(value.substring(startIndex = 0, endIndex = min(value.length, maxLength)).length)
            )
        )
    }
    // Keep the latest value from source
    val textFieldValue = state.value.copy(text = value)
    // Runs after each successful composition. It writes back to state only when the selection or
    // composition differs from state.value as read at that moment, which avoids a state write and
    // an extra recomposition when nothing changed.
    SideEffect {
        if (textFieldValue.selection != state.value.selection ||
            textFieldValue.composition != state.value.composition
        ) {
            state.value = textFieldValue
        }
    }
    // Our own copy of the value
    val text = remember(value) { mutableStateOf(value) }
    // Cuts the incoming text to maxLength, stores it, and keeps the incoming selection.
    // onValueChange fires only when the cut text differs from the last known text. With maxLength
    // 3 and last text "abc", pasting "abcdef" gives "abc", so no callback runs, but the cursor
    // position is still saved. Because text is remembered with value as its key, the baseline
    // resets whenever the caller passes a new value.
    val onLimitedValueChange = { it: TextFieldValue ->
        val limitedText = it.text.substring(startIndex = 0, endIndex = min(it.text.length, maxLength))
        val areEqual = text.value == limitedText
        text.value = limitedText
        state.value = it.copy(text = limitedText, selection = it.selection)
        if (!areEqual) onValueChange(limitedText)
    }
    // The placeholder is wrapped only when one is given. placeholderColor(true) always uses the
    // enabled color, softWrap = false keeps it on one line, and FontWeight.Normal overrides any
    // weight in textStyle.
    val placeholderContent: @Composable (() -> Unit)? = if (placeholder != null) {
        {
            Text(
                text = placeholder,
                color = colors.placeholderColor(true).value,
                softWrap = false,
                style = textStyle.copy(fontWeight = FontWeight.Normal)
            )
        }
    } else {
        null
    }
    // Puts the caller's icon in a 32dp-wide slot with 12dp of start padding. The icon is aligned
    // to the slot's end, so it sits against the text side.
    val leadingIconContent: @Composable (() -> Unit)? = if (leadingIcon != null) {
        {
            Box(
                modifier = Modifier.padding(start = 12.dp).width(32.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                leadingIcon()
            }
        }
    } else {
        null
    }
    // fillMaxWidth is added after the caller's modifier, so this field always takes the full
    // available width. label becomes the test tag. A null supportingText falls back to the same
    // default string used by the parameter default.
    NesTextFieldImpl(
        isError = isError,
        testTag = label,
        value = textFieldValue,
        onValueChange = onLimitedValueChange,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        singleLine = singleLine,
        textStyle = textStyle,
        placeholder = placeholderContent,
        leadingIcon = leadingIconContent,
        trailingIcon = trailingIcon,
        readOnly = readOnly,
        errorMessage = supportingText ?: stringResource(R.string.nes_textfield_default_error_message),
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        interactionSource = interactionSource,
        shape = NesShapes.medium,
        colors = colors
    )
}

/**
 * Stateless TextFieldValue overload. The caller holds the text, selection and composition and must
 * feed the value from onValueChange back in. singleLine = true is always passed to
 * NesTextFieldImpl, and the modifier is passed unchanged, with no fillMaxWidth.
 */
@Composable
fun NesTextField(
    value: TextFieldValue,
    modifier: Modifier = Modifier,
    label: String? = null,
    onValueChange: (TextFieldValue) -> Unit,
    placeholder: String? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    supportingText: String? = stringResource(R.string.nes_textfield_default_error_message),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
    colors: TextFieldColors = if (!enabled) {
        // When disabled, the background is transparent as well as both indicator colors.
        NesTextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent
        )
    } else {
        NesTextFieldDefaults.textFieldColors()
    },
    textStyle: TextStyle = NesTypography.textBase,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    maxLength: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Same 32dp end-aligned slot with 12dp start padding as the String overload uses for the
    // leading icon.
    val leadingIconContent: @Composable (() -> Unit)? = if (leadingIcon != null) {
        {
            Box(
                modifier = Modifier.padding(start = 12.dp).width(32.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                leadingIcon()
            }
        }
    } else {
        null
    }
    // Drops callbacks whose value equals the current one by TextFieldValue equality, which
    // compares text, selection and composition. Anything else is forwarded with only the text cut:
    // with maxLength 4, "abcde" becomes "abcd" while the selection and composition are kept as
    // received.
    val onLimitedValueChange = { it: TextFieldValue ->
        if (value != it) {
            val limitedText = it.text.substring(startIndex = 0, endIndex = min(it.text.length, maxLength))
            onValueChange(
                it.copy(text = limitedText)
            )
        }
    }
    // The placeholder lambda passed here is never null. It simply emits nothing when placeholder
    // is null, and it does not set softWrap = false as the String overload does.
    NesTextFieldImpl(
        isError = isError,
        testTag = label,
        value = value,
        onValueChange = onLimitedValueChange,
        modifier = modifier,
        enabled = enabled,
        singleLine = true,
        textStyle = textStyle,
        placeholder = {
            if (placeholder != null) {
                Text(
                    text = placeholder,
                    color = colors.placeholderColor(true).value,
                    style = textStyle.copy(fontWeight = FontWeight.Normal)
                )
            }
        },
        leadingIcon = leadingIconContent,
        trailingIcon = trailingIcon,
        readOnly = readOnly,
        errorMessage = supportingText ?: stringResource(R.string.nes_textfield_default_error_message),
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        interactionSource = interactionSource,
        shape = NesShapes.medium,
        colors = colors
    )
}

/**
 * Renders the outlined field. The caller's modifier, with merged semantics and a minimum size of
 * TextFieldDefaults.MinWidth by minimalNesTextFieldHeight, goes on the read-only surface or on the
 * BasicTextField. The merged semantics make the icons and text read as one accessibility node.
 */
@Suppress("NestedBlockDepth")
@Composable
fun NesTextFieldOutlinedLayout(
    modifier: Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    enabled: Boolean,
    readOnly: Boolean,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    textStyle: TextStyle,
    singleLine: Boolean,
    maxLines: Int = Int.MAX_VALUE,
    visualTransformation: VisualTransformation,
    interactionSource: MutableInteractionSource,
    placeholder: @Composable ((Modifier) -> Unit)?,
    leadingIcon: @Composable (() -> Unit)?,
    trailingIcon: @Composable (() -> Unit)?,
    leadingIconColor: Color,
    trailingIconColor: Color,
    borderWidth: Dp,
    borderColor: Color,
    cursorColor: Color,
    backgroundColor: Color,
    shape: Shape,
    elevation: Dp
) {
    // The handle and selection-highlight colors come from the design tokens and reach every
    // descendant text field through LocalTextSelectionColors.
    val selectionColors = TextSelectionColors(
        handleColor = NesTokens.colors.contentTextDefault,
        backgroundColor = NesTokens.colors.contentBackgroundAlphaSubdued
    )
    CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
        // The read-only branch has no BasicTextField, so it has no focus, cursor, keyboard,
        // onValueChange or interactionSource, and enabled plays no part there. In the else branch,
        // readOnly is always false.
        if (readOnly) {
            NesTextFieldReadOnly(
                modifier = modifier.semantics(mergeDescendants = true) {}
                    .defaultMinSize(
                        minWidth = TextFieldDefaults.MinWidth,
                        minHeight = minimalNesTextFieldHeight
                    ),
                value = value,
                textStyle = textStyle,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                leadingIconColor = leadingIconColor,
                trailingIconColor = trailingIconColor,
                borderWidth = borderWidth,
                borderColor = borderColor,
                backgroundColor = backgroundColor,
                shape = shape,
                elevation = elevation
            )
        } else {
            // decorationBox puts the inner text field inside the surface and the icon layout, so
            // the shape, background and border wrap the editable text. The surface gets no
            // modifier of its own here; the caller's modifier sizes the BasicTextField itself.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = modifier.semantics(mergeDescendants = true) {}
                    .defaultMinSize(
                        minWidth = TextFieldDefaults.MinWidth,
                        minHeight = minimalNesTextFieldHeight
                    ),
                enabled = enabled,
                readOnly = readOnly,
                textStyle = textStyle,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                maxLines = maxLines,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                cursorBrush = SolidColor(cursorColor),
                decorationBox = { innerTextField ->
                    NesTextFieldSurface(
                        shape = shape,
                        backgroundColor = backgroundColor,
                        elevation = elevation
                    ) {
                        NesIconsWithTextFieldLayout(
                            textField = innerTextField,
                            placeholder = placeholder,
                            leadingIcon = leadingIcon,
                            trailingIcon = trailingIcon,
                            singleLine = singleLine,
                            leadingIconColor = leadingIconColor,
                            trailingIconColor = trailingIconColor,
                            shape = shape,
                            borderWidth = borderWidth,
                            borderColor = borderColor
                        )
                    }
                }
            )
        }
    }
}

/**
 * Read-only display. It shows the value's text after visualTransformation, so a password mask
 * still applies, as plain Text in the same surface and icon layout. The selection and composition
 * of value are not used.
 */
@Composable
fun NesTextFieldReadOnly(
    modifier: Modifier,
    value: TextFieldValue,
    textStyle: TextStyle,
    singleLine: Boolean,
    visualTransformation: VisualTransformation,
    placeholder: @Composable ((Modifier) -> Unit)?,
    leadingIcon: @Composable (() -> Unit)?,
    trailingIcon: @Composable (() -> Unit)?,
    leadingIconColor: Color,
    trailingIconColor: Color,
    borderWidth: Dp,
    borderColor: Color,
    backgroundColor: Color,
    shape: Shape,
    elevation: Dp
) {
    NesTextFieldSurface(
        modifier = modifier,
        shape = shape,
        backgroundColor = backgroundColor,
        elevation = elevation
    ) {
        NesIconsWithTextFieldLayout(
            textField = {
                Text(
                    text = visualTransformation.filter(value.annotatedString).text,
                    style = textStyle
                )
            },
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            singleLine = singleLine,
            leadingIconColor = leadingIconColor,
            trailingIconColor = trailingIconColor,
            shape = shape,
            borderWidth = borderWidth,
            borderColor = borderColor
        )
    }
}

/**
 * A minimal surface. It adds elevation to the inherited absolute elevation, provides the content
 * color, and draws the shape, shadow, border and background. propagateMinConstraints passes the
 * box's minimum size on to content.
 */
@Suppress("NestedBlockDepth")
@Composable
fun NesTextFieldSurface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    backgroundColor: Color = NesTokens.applied.formColorBackground,
    contentColor: Color = NesTokens.applied.formColorValueDefault,
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit
) {
    // With a parent absolute elevation of 2dp and an elevation of 4dp, 6dp is used for the overlay
    // tint and is provided to descendants.
    val absoluteElevation = LocalAbsoluteElevation.current + elevation
    CompositionLocalProvider(
        LocalContentColor provides contentColor,
        LocalAbsoluteElevation provides absoluteElevation
    ) {
        Box(
            modifier
                .surfaceModifier(
                    shape,
                    surfaceColorAtElevation(
                        backgroundColor,
                        LocalElevationOverlay.current,
                        absoluteElevation
                    ),
                    border,
                    elevation
                ),
            propagateMinConstraints = true
        ) {
            content()
        }
    }
}

/**
 * Emits the children with layoutIds "Border", "Leading", "Trailing", "Hint" and "TextField" for
 * TextFieldMeasurePolicy to find. The policy is remembered with singleLine as its key, so it is
 * rebuilt only when that flag changes. Leading, Trailing and Hint are emitted only when present.
 */
@Composable
private fun NesIconsWithTextFieldLayout(
    textField: @Composable () -> Unit,
    placeholder: @Composable ((Modifier) -> Unit)?,
    leadingIcon: @Composable (() -> Unit)?,
    trailingIcon: @Composable (() -> Unit)?,
    singleLine: Boolean,
    leadingIconColor: Color,
    trailingIconColor: Color,
    shape: Shape,
    borderWidth: Dp,
    borderColor: Color
) {
    val measurePolicy = remember(singleLine) { TextFieldMeasurePolicy(singleLine) }
    Layout(
        content = {
            Box(
                modifier = Modifier.layoutId("Border")
                    .border(
                        width = borderWidth,
                        color = borderColor,
                        shape = shape
                    )
            )
            if (leadingIcon != null) {
                Box(
                    modifier = Modifier.layoutId("Leading").then(iconDefaultSizeModifier),
                    contentAlignment = Alignment.Center
                ) {
                    Decoration(leadingIconColor, content = leadingIcon)
                }
            }
            if (trailingIcon != null) {
                Box(
                    modifier = Modifier.layoutId("Trailing").then(iconDefaultSizeModifier),
                    contentAlignment = Alignment.Center
                ) {
                    Decoration(trailingIconColor, content = trailingIcon)
                }
            }
            val widthPaddingToRemove = horizontalNesTextFieldPadding - horizontalIconPadding
            val horizontalPaddingModifier = Modifier.padding(
                start = if (leadingIcon != null) widthPaddingToRemove else horizontalNesTextFieldPadding,
                end = if (trailingIcon != null) widthPaddingToRemove else horizontalNesTextFieldPadding
            )
            if (placeholder != null) {
                // The placeholder must apply this modifier, or the "Hint" id and its padding are
                // lost.
                placeholder(
                    Modifier.layoutId("Hint")
                        .then(horizontalPaddingModifier)
                )
            }

            Box(
                Modifier.layoutId("TextField")
                    .then(horizontalPaddingModifier),
                propagateMinConstraints = true
            ) {
                textField()
            }
        },
        measurePolicy = measurePolicy
    )
}

/**
 * The shadow comes first with clip = false, so it is drawn outside the shape. clip comes last, so
 * the content inside is cut to the shape while the shadow is not.
 */
private fun Modifier.surfaceModifier(
    shape: Shape,
    backgroundColor: Color,
    border: BorderStroke?,
    elevation: Dp
): Modifier {
    return this
        .shadow(elevation, shape, clip = false)
        .then(if (border != null) Modifier.border(border, shape) else Modifier)
        .background(color = backgroundColor, shape = shape)
        .clip(shape)
}

/**
 * The elevation overlay is applied only when color equals the theme's surface color and an overlay
 * is provided. Otherwise the color is returned unchanged, as with the default form background
 * token unless it matches surface.
 */
@Composable
private fun surfaceColorAtElevation(
    color: Color,
    elevationOverlay: ElevationOverlay?,
    elevation: Dp
): Color {
    return if (color == MaterialTheme.colors.surface && elevationOverlay != null) {
        elevationOverlay.apply(color, elevation)
    } else {
        color
    }
}

/**
 * Vertical padding is added only around the taller of the text and the hint; the icons are not
 * padded. With text 40px, hint 30px, a 2x density and verticalNesTextFieldPadding of 8dp (16px),
 * the result is 40 + 16 + 16 = 72. The maximum with minHeight 96, leading 48 and trailing 0 then
 * gives 96.
 */
internal fun calculateHeight(
    leadingPlaceableHeight: Int,
    trailingPlaceableHeight: Int,
    textFieldPlaceableHeight: Int,
    placeholderPlaceableHeight: Int,
    constraints: Constraints,
    density: Float
): Int {
    return maxOf(
        textFieldPlaceableHeight,
        placeholderPlaceableHeight
    ).let { contentHeight ->
        val verticalPadding = verticalNesTextFieldPadding.value * density
        (contentHeight + verticalPadding + verticalPadding).roundToInt()
    }.let {
        maxOf(
            constraints.minHeight,
            leadingPlaceableHeight,
            trailingPlaceableHeight,
            it
        )
    }
}

/**
 * Adds the icon widths to the wider of the text and the hint, then raises the total to minWidth.
 * With leading 64, text 200, hint 150, no trailing icon and minWidth 280, the sum is 264, which
 * becomes 280. maxWidth is not applied here.
 */
internal fun calculateWidth(
    leadingPlaceableWidth: Int,
    trailingPlaceableWidth: Int,
    textFieldPlaceableWidth: Int,
    placeholderPlaceableWidth: Int,
    constraints: Constraints
): Int {
    return (
        leadingPlaceableWidth +
            maxOf(textFieldPlaceableWidth, placeholderPlaceableWidth) +
            trailingPlaceableWidth
        )
        // Make sure that the width isn't smaller than the minimal width
        .let { maxOf(it, constraints.minWidth) }
}

/**
 * Positions every slot inside the measured width and height. placeRelative mirrors the leading,
 * trailing, text and hint positions in right-to-left layouts.
 */
internal fun Placeable.PlacementScope.placeChildren(
    height: Int,
    width: Int,
    leadingPlaceable: Placeable?,
    trailingPlaceable: Placeable?,
    textFieldPlaceable: Placeable,
    placeholderPlaceable: Placeable?,
    borderPlaceable: Placeable,
    singleLine: Boolean,
    density: Float
) {
    // The padding is rounded to whole pixels here, while calculateHeight rounds only the final
    // total, so the two can differ by a pixel.
    val verticalPadding = (verticalNesTextFieldPadding.value * density).roundToInt()
    leadingPlaceable?.placeRelative(
        x = 0,
        y = Alignment.CenterVertically.align(leadingPlaceable.height, height)
    )
    // The trailing icon sits flush against the right edge and is centered vertically. For a height
    // of 96 and an icon of 48, y = (96 - 48) / 2 = 24.
    trailingPlaceable?.placeRelative(
        x = width - trailingPlaceable.width,
        y = Alignment.CenterVertically.align(trailingPlaceable.height, height)
    )

    // The text starts at widthOrZero(leadingPlaceable). A single-line field centers it: a height
    // of 96 and a text of 40 give y = 28. A multiline field pins it at the rounded vertical
    // padding.
    textFieldPlaceable.placeRelative(
        x = widthOrZero(leadingPlaceable),
        // when single line, we position it in center vertically
        // when multiline, we position it with fixed padding
        y = if (singleLine) {
            Alignment.CenterVertically.align(textFieldPlaceable.height, height)
        } else {
            verticalPadding
        }
    )

    // The hint uses the same x and y rules as the text, so the two overlap exactly.
    placeholderPlaceable?.placeRelative(
        x = widthOrZero(leadingPlaceable),
        // when single line, we position it in center vertically
        // when multiline, we position it with fixed padding
        y = if (singleLine) {
            Alignment.CenterVertically.align(placeholderPlaceable.height, height)
        } else {
            verticalPadding
        }
    )

    // The border is placed last, so it is drawn above the other children. It uses place rather
    // than placeRelative, so it is never mirrored in right-to-left layouts.
    borderPlaceable.place(IntOffset.Zero)
}
