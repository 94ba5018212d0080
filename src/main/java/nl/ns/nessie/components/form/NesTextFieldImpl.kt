/*
 * Builds an outlined text field on top of Material text field colors. NesTextFieldImpl resolves
 * the text, icon, border, background and cursor colors and derives a focus and emptiness state. It
 * passes that state to a transition that animates border thickness and placeholder opacity, then
 * hands the results to NesTextFieldOutlinedLayout. Decoration supplies content color, alpha and
 * text style to slot content such as the placeholder. The top-level values are slot layout ids,
 * sizes and helpers that treat an absent slot as zero-sized.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package nl.ns.nessie.components.form

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldColorsWithIcons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.LayoutIdParentData
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import nl.ns.nessie.NesTestTag
import nl.ns.nessie.components.R
import nl.ns.nessie.nesTestTag

/**
 * errorMessage is read only when isError is true, so its default text is otherwise never exposed.
 */
@Composable
internal fun NesTextFieldImpl(
    readOnly: Boolean,
    testTag: String? = null,
    enabled: Boolean = true,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier,
    singleLine: Boolean,
    textStyle: TextStyle,
    placeholder: @Composable (() -> Unit)?,
    leadingIcon: @Composable (() -> Unit)?,
    trailingIcon: @Composable (() -> Unit)?,
    isError: Boolean,
    errorMessage: String = stringResource(R.string.default_error_message),
    visualTransformation: VisualTransformation,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource,
    shape: Shape,
    colors: TextFieldColors,
) {
    // A color set on the text style wins. The colors object is asked only when the style's color
    // is unspecified.
    val textColor = textStyle.color.takeOrElse {
        colors.textColor(enabled).value
    }
    // Merging makes the resolved color explicit in the style handed to the layout, even when the
    // caller's style had no color.
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))

    val isFocused = interactionSource.collectIsFocusedAsState().value

    // Keyed on both the annotated string and the transformation, so filter runs again only when
    // either changes. Emptiness below is judged on the transformed text, not the raw input.
    val transformedText =
        remember(value.annotatedString, visualTransformation) {
            visualTransformation.filter(value.annotatedString)
        }.text

    // Focus takes precedence over content. A focused field is Focused even when empty, and an
    // unfocused field with "" becomes UnfocusedEmpty.
    val textFieldState = when {
        isFocused -> TextFieldState.Focused
        transformedText.isEmpty() -> TextFieldState.UnfocusedEmpty
        else -> TextFieldState.UnfocusedNotEmpty
    }

    TextFieldTransitionScope.Transition(
        textFieldState,
    ) { unfocusedBorderThickness, focusedBorderThickness, placeholderOpacity ->
        // The placeholder is only composed while the field is empty and the placeholder is (partly) visible
        val animatedPlaceholder: @Composable ((Modifier) -> Unit)? =
            if (placeholder != null && transformedText.isEmpty() && placeholderOpacity > 0f) {
                // The Box applies the animated opacity, so the placeholder fades rather than
                // popping in or out. labelModifier is whatever modifier the layout passes to this
                // slot.
                @Composable { labelModifier: Modifier ->
                    Box(labelModifier.alpha(placeholderOpacity), contentAlignment = Alignment.TopStart) {
                        Decoration(
                            color = colors.placeholderColor(enabled).value,
                            typography = MaterialTheme.typography.subtitle1,
                            content = placeholder,
                        )
                    }
                }
            } else {
                null
            }
        // mergeDescendants makes accessibility services treat the field and its slots as one node.
        // The error semantic is attached only while isError is true.
        val semanticsModifier = modifier
            .semantics(mergeDescendants = true) {
                if (isError) error(errorMessage)
            }
        // The TextFieldColorsWithIcons overload also receives the interaction source, so icon
        // colors can react to interaction state such as focus. Plain TextFieldColors only sees
        // enabled and error.
        val leadingIconColor =
            if (colors !is TextFieldColorsWithIcons) {
                colors.leadingIconColor(enabled, isError).value
            } else {
                colors.leadingIconColor(enabled, isError, interactionSource).value
            }
        val trailingIconColor =
            if (colors !is TextFieldColorsWithIcons) {
                colors.trailingIconColor(enabled, isError).value
            } else {
                colors.trailingIconColor(enabled, isError, interactionSource).value
            }
        // The indicator color is reused as the outline's border color below.
        val indicatorColor = colors.indicatorColor(enabled, isError, interactionSource).value
        val backgroundColor = colors.backgroundColor(enabled).value
        val cursorColor = colors.cursorColor(isError).value
        // The border width follows the focus state, animated by the transition above.
        NesTextFieldOutlinedLayout(
            modifier = semanticsModifier.nesTestTag(NesTestTag.create(testTag, NesTestTag.Type.TEXTFIELD)),
            value = value,
            onValueChange = onValueChange,
            enabled = enabled,
            readOnly = readOnly,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            textStyle = mergedTextStyle,
            singleLine = singleLine,
            maxLines = maxLines,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            placeholder = animatedPlaceholder,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            leadingIconColor = leadingIconColor,
            trailingIconColor = trailingIconColor,
            borderWidth = focusedBorderThickness,
            borderColor = indicatorColor,
            cursorColor = cursorColor,
            backgroundColor = backgroundColor,
            shape = shape,
            elevation = 0.dp,
        )
    }
}

/**
 * Provides the content color, an optional text style and the content alpha
 * (the given alpha, or else the alpha of the content color) to [content].
 */
@Composable
fun Decoration(
    color: Color,
    typography: TextStyle? = null,
    contentAlpha: Float? = null,
    content: @Composable () -> Unit,
) {
    // Nesting order matters: the color is provided first, and the alpha is then taken from the
    // override or from that color.
    val colorAndEmphasis = @Composable {
        CompositionLocalProvider(LocalContentColor provides color) {
            // An explicit contentAlpha overrides. Otherwise the color's own alpha is used, so a
            // color with alpha 0.6 yields LocalContentAlpha 0.6.
            if (contentAlpha != null) {
                CompositionLocalProvider(LocalContentAlpha provides contentAlpha, content = content)
            } else {
                CompositionLocalProvider(LocalContentAlpha provides color.alpha, content = content)
            }
        }
    }
    // Without a typography the surrounding text style is inherited unchanged.
    if (typography != null) ProvideTextStyle(typography, colorAndEmphasis) else colorAndEmphasis()
}

/**
 * Returns null when the measurable carries no LayoutIdParentData, i.e. no layoutId modifier was
 * applied.
 */
val IntrinsicMeasurable.layoutId: Any?
    get() = (parentData as? LayoutIdParentData)?.layoutId

/**
 * A missing slot, such as no leading icon, contributes 0 to width sums instead of requiring null
 * checks.
 */
fun widthOrZero(placeable: Placeable?): Int = placeable?.width ?: 0

fun heightOrZero(placeable: Placeable?): Int = placeable?.height ?: 0

const val AnimationDuration = 150

/**
 * Slot ids are matched against layoutId when measuring. Only their string values must be unique
 * and consistent with where they are assigned.
 */
const val BorderId = "Border"
const val LeadingId = "Leading"
const val PlaceholderId = "Hint"
const val TextFieldId = "TextField"
const val TrailingId = "Trailing"

/**
 * Minimum and maximum width and height are all 0, so anything measured with these constraints is
 * forced to zero size.
 */
val zeroConstraints = Constraints(0, 0, 0, 0)

/**
 * The two thickness values between which the border width is animated as focus changes.
 */
internal val UnfocusedBorderThickness = 1.dp
internal val FocusedBorderThickness = 2.dp

val horizontalNesTextFieldPadding = 16.dp
val verticalNesTextFieldPadding = 12.dp
val horizontalIconPadding = 12.dp
val minimalNesTextFieldHeight = 48.dp

/**
 * defaultMinSize applies only when incoming constraints set no minimum, so icons get at least a 48
 * by 48 area unless the parent already constrains them.
 */
val iconDefaultSizeModifier = Modifier.defaultMinSize(48.dp, 48.dp)
