/*
 * Renders text with a single icon, placed where the first "[icon]" marker appears or appended
 * after the text when there is no marker. The String overload wraps its text in an AnnotatedString
 * and delegates to the AnnotatedString overload. That overload builds an annotated string with one
 * inline-content placeholder and a map from the placeholder id to the composable that fills it. It
 * then hands both to NesText. When onClick is set the icon becomes a compact NesIconButton, which
 * needs a content description; otherwise it is a tinted NesIcon.
 */
package nl.ns.nessie.components.text

import androidx.annotation.DrawableRes
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import nl.ns.nessie.components.button.NesButtonDefaults
import nl.ns.nessie.components.button.NesButtonSize
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.fundamentals.determineColor
import nl.ns.nessie.fundamentals.localNesColors
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.localNesTextColor

/**
 * Text with an icon. You can inline the icon in the text by using `[icon]`.
 *
 * Specify the content description when clickable.
 *
 * If no [color] and style are specified, [LocalTextStyle] will be used.
 *
 * @param textStyle style configuration for the text such as background color, shadow, font size, and others.
 * The default [textStyle] uses [TextStyle.Default] values, but uses [LocalTextStyle] if there is one present in the composition.
 */
@Composable
fun NesTextWithIcon(
    text: String,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    buttonType: NesButtonType = NesButtonType.tertiary,
    iconContentDescription: String? = null,
    color: Color = localNesTextColor.current,
    testTag: String? = null,
    semanticsDescription: String? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    textStyle: TextStyle = LocalTextStyle.current,
    onClick: (() -> Unit)? = null,
) {
    // Arguments are passed by position, so their order must match the AnnotatedString overload's
    // parameter list exactly. The wrapped string carries no styles, so "[icon]" is found as plain
    // characters.
    NesTextWithIcon(
        AnnotatedString(text),
        icon,
        modifier,
        buttonType,
        iconContentDescription,
        color,
        testTag,
        semanticsDescription,
        fontSize,
        fontStyle,
        fontWeight,
        fontFamily,
        letterSpacing,
        textDecoration,
        textAlign,
        lineHeight,
        overflow,
        softWrap,
        maxLines,
        onTextLayout,
        textStyle,
        onClick
    )
}

/**
 * Text with an icon. You can inline the icon in the text by using `[icon]`.
 */
@Suppress("LongParameterList")
@Composable
fun NesTextWithIcon(
    text: AnnotatedString,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    buttonType: NesButtonType = NesButtonType.tertiary,
    iconContentDescription: String? = null,
    color: Color = localNesTextColor.current,
    testTag: String? = null,
    semanticsDescription: String? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    textStyle: TextStyle = LocalTextStyle.current,
    onClick: (() -> Unit)? = null
) {
    // Placeholder sizes are TextUnits, so the dp icon size is converted with the current density.
    // Because toSp divides by the font scale, the placeholder keeps the icon's dp size whatever
    // the user's font scale is.
    val iconSize = with(LocalDensity.current) { NesButtonDefaults.iconSize.toSp() }

    // The string is rebuilt only when text changes; the content description read inside is not a
    // key.
    val annotatedString: AnnotatedString = remember(text) {
        if (text.contains("[icon]")) {
            // Only the first marker is replaced; any later "[icon]" stays as literal text. For
            // "Tap [icon] now", prefix is 4 and suffix is 4 + 6 = 10.
            val prefix = text.indexOf("[icon]")
            val suffix = prefix + "[icon]".length
            buildAnnotatedString {
                // subSequence on an AnnotatedString keeps any styles that fall inside the range.
                append(text.subSequence(0, prefix))
                // The id must equal the key in the inline content map below, or no icon is drawn
                // in this slot.
                appendInlineContent("nessie::inlineIcon", iconContentDescription ?: "")
                append(text.subSequence(suffix, text.length))
            }
        } else {
            // Without a marker the icon goes after the last character of the text.
            buildAnnotatedString {
                append(text)
                appendInlineContent("nessie::inlineIcon", iconContentDescription ?: "")
            }
        }
    }

    // Keyed on every input the lambda captures, so it is rebuilt whenever any of them changes.
    val inlineContentMap = remember(
        text, onClick, icon, buttonType, color, iconContentDescription, testTag, semanticsDescription, iconSize
    ) {
        // The key matches the id used when building the string. The placeholder is square,
        // iconSize on each side, and centred vertically on the text line.
        mapOf("nessie::inlineIcon" to InlineTextContent(
            Placeholder(
                iconSize,
                iconSize,
                PlaceholderVerticalAlign.TextCenter,
            )
        ) {
            // Whether the icon is interactive depends only on onClick being non-null, not on
            // buttonType.
            if (onClick != null) {
                // This check runs when the inline content is composed, so a clickable icon without
                // a description throws IllegalArgumentException during composition.
                requireNotNull(iconContentDescription) { "buttonContentDescription can't be null when onClick handler is set!" }
                NesIconButton(
                    icon = icon,
                    contentDescription = iconContentDescription,
                    type = buttonType,
                    size = NesButtonSize.Compact,
                    onClick = onClick,
                )
            } else {
                // The tint is computed from color, testTag and semanticsDescription through
                // determineColor on the current colour set.
                NesIcon(
                    resId = icon,
                    contentDescription = iconContentDescription,
                    tint = localNesColors.current.determineColor(
                        color,
                        testTag,
                        semanticsDescription
                    )
                )
            }
        })
    }

    // mergeDescendants folds the semantics of the text and the inline icon or button into one
    // node. The empty block adds no properties of its own.
    val modifierFinal = modifier.semantics(mergeDescendants = true) { }
    // NesText takes these arguments by position, so their order must match its signature. The
    // inline content map supplies the composable for the placeholder in annotatedString.
    NesText(
        annotatedString, modifierFinal, color, testTag, semanticsDescription, fontSize, fontStyle,
        fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight,
        overflow, softWrap, maxLines, inlineContentMap, onTextLayout, textStyle
    )
}
