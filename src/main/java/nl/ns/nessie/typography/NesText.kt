/*
 * Renders Nessie text through BasicText. Every public NesText overload ends in one private
 * implementation: String versions wrap the text in an AnnotatedString, NesTextStyle versions
 * convert the token style to a TextStyle, and TextStyle versions merge the font arguments and add
 * the test tag and semantics. The implementation resolves the color and appends the
 * LocalNesTextProvider modifier. addExtraNesTextPadding separately pads other content by the half
 * leading of a line.
 */
package nl.ns.nessie.typography

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.takeOrElse

/**
 * The color that [NesText] uses when neither its color nor its style sets one.
 */
val LocalNesTextColor: ProvidableCompositionLocal<Color> = compositionLocalOf { Color.Unspecified }

/**
 * This is the same local under a second Kotlin name. The JvmName keeps its getter from clashing on
 * the JVM with the getter of LocalNesTextColor, which would also be called getLocalNesTextColor.
 */
@get:JvmName("getNesTextColorLocal")
val localNesTextColor: ProvidableCompositionLocal<Color> get() = LocalNesTextColor

/**
 * A modifier that every [NesText] below a provider adds to its own, such as extra padding.
 */
val LocalNesTextProvider: ProvidableCompositionLocal<Modifier> = staticCompositionLocalOf { Modifier }

/**
 * Nessie text in a [NesTextStyle]. A [color] that is not specified falls back to the style's
 * color, then to [LocalNesTextColor].
 */
@Composable
fun NesText(
    text: String,
    style: NesTextStyle,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // Wraps the string and delegates to the AnnotatedString overload. inlineContent stays at its
    // empty default.
    NesText(
        text = AnnotatedString(text),
        style = style,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        textDecoration = textDecoration,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = onTextLayout,
    )
}

/**
 * Converts the token style with toTextStyle and merges it over LocalTextStyle, then applies
 * textDecoration last. A non-null textDecoration therefore replaces the token style's decoration,
 * and null keeps it.
 */
@Composable
fun NesText(
    text: AnnotatedString,
    style: NesTextStyle,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    val textStyle = style.toTextStyle()
    NesTextImpl(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        inlineContent = inlineContent,
        onTextLayout = onTextLayout,
        style = LocalTextStyle.current.merge(textStyle).merge(TextStyle(textDecoration = textDecoration)),
    )
}

/**
 * Nessie text in a plain [TextStyle], merged onto [LocalTextStyle]. The font arguments override the
 * style when they are specified.
 */
@Composable
fun NesText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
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
    style: TextStyle = LocalTextStyle.current,
) {
    // This is a positional call, so the argument order must match the parameters of the
    // AnnotatedString overload. Here mapOf() fills inlineContent, between maxLines and
    // onTextLayout.
    NesText(
        AnnotatedString(text), modifier, color, testTag, semanticsDescription, fontSize, fontStyle,
        fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow,
        softWrap, maxLines, mapOf(), onTextLayout, style,
    )
}

/**
 * The merge order is LocalTextStyle, then style, then the font arguments. A specified argument
 * wins over style, and an Unspecified or null argument keeps the style's value. With the default
 * style, LocalTextStyle.current is merged onto itself, which changes nothing.
 */
@Composable
fun NesText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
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
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
) {
    val mergedStyle = LocalTextStyle.current.merge(style).merge(
        TextStyle(
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontStyle = fontStyle,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            lineHeight = lineHeight,
        ),
    )
    // The test tag and the content description are added only when they are non-null. Leaving both
    // null passes the caller's modifier through unchanged.
    val taggedModifier = modifier
        .let { if (testTag != null) it.testTag(testTag) else it }
        .let { if (semanticsDescription != null) it.semantics { contentDescription = semanticsDescription } else it }
    // This overload takes no minLines, so it always passes 1.
    NesTextImpl(
        text = text,
        modifier = taggedModifier,
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = 1,
        inlineContent = inlineContent,
        onTextLayout = onTextLayout,
        style = mergedStyle,
    )
}

/**
 * The shared end point of all overloads. For example, an Unspecified color with a style that also
 * has no color draws in LocalNesTextColor, which NesTheme sets to the content text color.
 */
@Composable
private fun NesTextImpl(
    text: AnnotatedString,
    modifier: Modifier,
    color: Color,
    textAlign: TextAlign?,
    overflow: TextOverflow,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    inlineContent: Map<String, InlineTextContent>,
    onTextLayout: (TextLayoutResult) -> Unit,
    style: TextStyle,
) {
    // An explicit color wins, then the style's color, then the color provided for Nessie text.
    val textColor = color.takeOrElse { style.color.takeOrElse { LocalNesTextColor.current } }
    // The LocalNesTextProvider modifier is chained after the caller's modifier, so it applies
    // inside it. A null textAlign keeps the style's alignment.
    BasicText(
        text = text,
        modifier = modifier.then(LocalNesTextProvider.current),
        style = style.merge(
            TextStyle(color = textColor, textAlign = textAlign ?: style.textAlign),
        ),
        onTextLayout = onTextLayout,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        inlineContent = inlineContent,
    )
}

/**
 * Adds the half leading of a line, the space that [lineHeight] leaves above and below the font
 * size of [textStyle], as vertical padding, so content beside a text lines up with its first line.
 * Units other than sp add nothing.
 */
fun Modifier.addExtraNesTextPadding(
    lineHeight: TextUnit = TextUnit.Unspecified,
    textStyle: TextStyle? = null,
): Modifier = composed {
    // Without textStyle, the surrounding LocalTextStyle is measured.
    val style = textStyle ?: LocalTextStyle.current
    // A specified lineHeight overrides the style's line height.
    val height = lineHeight.takeOrElse { style.lineHeight }
    val fontSize = style.fontSize
    // An Unspecified size fails isSp, and a line that is not taller than the font adds nothing
    // rather than negative padding.
    if (height.isSp && fontSize.isSp && height.value > fontSize.value) {
        // Half the difference goes above and half below. For example, a 24sp line with a 16sp font
        // gives 4sp on each side, converted to dp with the current density and font scale.
        val extra = with(LocalDensity.current) { ((height.value - fontSize.value) / 2).sp.toDp() }
        Modifier.padding(vertical = extra)
    } else {
        Modifier
    }
}

/**
 * Nessie text in a plain [TextStyle] given as [textStyle].
 */
@Composable
fun NesText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    textStyle: TextStyle,
) {
    // Passes textStyle on as style to the TextStyle overload. Every other argument keeps that
    // overload's defaults.
    NesText(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = textStyle,
    )
}
