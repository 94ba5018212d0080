/*
 * Supplies the current set of named text styles through a composition local that has no usable
 * default. NesTypographyTokens bundles heading, eyebrow, body, link, caption, footnote and label
 * styles as NesTextStyle values. Each default is built from NesFontStyle tokens for tracking,
 * size, leading and weight, always in the NsSans family. A composable reads the set from
 * localNesTypography once an ancestor has provided one. Each NesTextStyle becomes a Compose
 * TextStyle only when toTextStyle resolves its letter spacing and line height against its own font
 * size.
 */
package nl.ns.nessie.typography

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.ns.nessie.typography.NesFontStyle.bodyLeading
import nl.ns.nessie.typography.NesFontStyle.bodySizeArticle
import nl.ns.nessie.typography.NesFontStyle.bodySizeDefault
import nl.ns.nessie.typography.NesFontStyle.bodyTracking
import nl.ns.nessie.typography.NesFontStyle.bodyWeight
import nl.ns.nessie.typography.NesFontStyle.bodyWeightStrong
import nl.ns.nessie.typography.NesFontStyle.captionLeading
import nl.ns.nessie.typography.NesFontStyle.captionSizeDefault
import nl.ns.nessie.typography.NesFontStyle.captionTracking
import nl.ns.nessie.typography.NesFontStyle.captionWeight
import nl.ns.nessie.typography.NesFontStyle.captionWeightStrong
import nl.ns.nessie.typography.NesFontStyle.eyebrowLeading
import nl.ns.nessie.typography.NesFontStyle.eyebrowSizeDefault
import nl.ns.nessie.typography.NesFontStyle.eyebrowTracking
import nl.ns.nessie.typography.NesFontStyle.eyebrowWeight
import nl.ns.nessie.typography.NesFontStyle.footnoteLeading
import nl.ns.nessie.typography.NesFontStyle.footnoteSizeDefault
import nl.ns.nessie.typography.NesFontStyle.footnoteTracking
import nl.ns.nessie.typography.NesFontStyle.footnoteWeight
import nl.ns.nessie.typography.NesFontStyle.headingLeading
import nl.ns.nessie.typography.NesFontStyle.headingSize1
import nl.ns.nessie.typography.NesFontStyle.headingSize2
import nl.ns.nessie.typography.NesFontStyle.headingSize3
import nl.ns.nessie.typography.NesFontStyle.headingSize4
import nl.ns.nessie.typography.NesFontStyle.headingTracking
import nl.ns.nessie.typography.NesFontStyle.headingWeight
import nl.ns.nessie.typography.NesFontStyle.labelLeading
import nl.ns.nessie.typography.NesFontStyle.labelSizeDefault
import nl.ns.nessie.typography.NesFontStyle.labelSizeLg
import nl.ns.nessie.typography.NesFontStyle.labelSizeSm
import nl.ns.nessie.typography.NesFontStyle.labelSizeXs
import nl.ns.nessie.typography.NesFontStyle.labelTracking
import nl.ns.nessie.typography.NesFontStyle.labelWeight
import nl.ns.nessie.typography.NesFontStyle.labelWeightStrong
import nl.ns.nessie.typography.NesFontStyle.linkDecoration
import nl.ns.nessie.typography.NesFontStyle.linkWeight

/**
 * This is a static local, so reads are not tracked individually. Providing a different token set
 * recomposes everything under the provider, not only the composables that read it.
 */
val localNesTypography: ProvidableCompositionLocal<NesTypographyTokens> =
    staticCompositionLocalOf { defaultNesTypographyTokens() }

/**
 * This is the default factory for localNesTypography, and it runs only when the local is read with
 * no provider above it. Because error throws IllegalStateException, a missing
 * CompositionLocalProvider fails at the first read instead of producing some fallback styling.
 */
private fun defaultNesTypographyTokens(): NesTypographyTokens {
    error("No NesTypographyTokens provided")
}

/**
 * Immutable lets Compose treat the set as stable, so composables that receive it can skip
 * recomposition while it stays equal. Every property has a default, so NesTypographyTokens() gives
 * the standard set and copy replaces individual styles. Each Strong variant differs from its base
 * only in the weight token. heading1 to heading4 differ only in size. link sets just the family,
 * weight and decoration, so its resolved TextStyle leaves size, letter spacing and line height
 * unspecified.
 */
@Immutable
data class NesTypographyTokens(
    val heading1: NesTextStyle = NesTextStyle(
        fontFamily = NsSans,
        letterSpacing = headingTracking,
        fontSize = headingSize1,
        lineHeight = headingLeading,
        fontWeight = headingWeight,
    ),
    val heading2: NesTextStyle = NesTextStyle(
        fontFamily = NsSans,
        letterSpacing = headingTracking,
        fontSize = headingSize2,
        lineHeight = headingLeading,
        fontWeight = headingWeight,
    ),
    val heading3: NesTextStyle = NesTextStyle(
        fontFamily = NsSans,
        letterSpacing = headingTracking,
        fontSize = headingSize3,
        lineHeight = headingLeading,
        fontWeight = headingWeight,
    ),
    val heading4: NesTextStyle = NesTextStyle(
        fontFamily = NsSans,
        letterSpacing = headingTracking,
        fontSize = headingSize4,
        lineHeight = headingLeading,
        fontWeight = headingWeight,
    ),
    val eyebrow: NesTextStyle = NesTextStyle(
        fontFamily = NsSans,
        letterSpacing = eyebrowTracking,
        fontSize = eyebrowSizeDefault,
        lineHeight = eyebrowLeading,
        fontWeight = eyebrowWeight,
    ),
    val bodyDefault: NesTextStyle = NesTextStyle(
        fontFamily = NsSans,
        letterSpacing = bodyTracking,
        fontSize = bodySizeDefault,
        lineHeight = bodyLeading,
        fontWeight = bodyWeight,
    ),
    val bodyDefaultStrong: NesTextStyle = NesTextStyle(
        fontFamily = NsSans,
        letterSpacing = bodyTracking,
        fontSize = bodySizeDefault,
        lineHeight = bodyLeading,
        fontWeight = bodyWeightStrong,
    ),
    val bodyArticle: NesTextStyle = NesTextStyle(
        fontFamily = NsSans,
        letterSpacing = bodyTracking,
        fontSize = bodySizeArticle,
        lineHeight = bodyLeading,
        fontWeight = bodyWeight,
    ),
    val bodyArticleStrong: NesTextStyle = NesTextStyle(
        fontFamily = NsSans,
        letterSpacing = bodyTracking,
        fontSize = bodySizeArticle,
        lineHeight = bodyLeading,
        fontWeight = bodyWeightStrong,
    ),
    val link: NesTextStyle = NesTextStyle(
        fontFamily = NsSans,
        fontWeight = linkWeight,
        textDecoration = linkDecoration,
    ),
    val caption: NesTextStyle = NesTextStyle(
        fontFamily = NsSans,
        letterSpacing = captionTracking,
        fontSize = captionSizeDefault,
        lineHeight = captionLeading,
        fontWeight = captionWeight,
    ),
    val captionStrong: NesTextStyle = NesTextStyle(
        fontFamily = NsSans,
        letterSpacing = captionTracking,
        fontSize = captionSizeDefault,
        lineHeight = captionLeading,
        fontWeight = captionWeightStrong,
    ),
    val footnote: NesTextStyle = NesTextStyle(
        fontFamily = NsSans,
        letterSpacing = footnoteTracking,
        fontSize = footnoteSizeDefault,
        lineHeight = footnoteLeading,
        fontWeight = footnoteWeight,
    ),
    val labelLG: NesTextStyle = NesTextStyle(
        fontFamily = NsSans,
        letterSpacing = labelTracking,
        fontSize = labelSizeLg,
        lineHeight = labelLeading,
        fontWeight = labelWeight,
    ),
    val labelLGStrong: NesTextStyle = NesTextStyle(
        fontFamily = NsSans,
        letterSpacing = labelTracking,
        fontSize = labelSizeLg,
        lineHeight = labelLeading,
        fontWeight = labelWeightStrong,
    ),
    val labelDefault: NesTextStyle = NesTextStyle(
        fontFamily = NsSans,
        letterSpacing = labelTracking,
        fontSize = labelSizeDefault,
        lineHeight = labelLeading,
        fontWeight = labelWeight,
    ),
    val labelDefaultStrong: NesTextStyle = NesTextStyle(
        fontFamily = NsSans,
        letterSpacing = labelTracking,
        fontSize = labelSizeDefault,
        lineHeight = labelLeading,
        fontWeight = labelWeightStrong,
    ),
    val labelSM: NesTextStyle = NesTextStyle(
        fontFamily = NsSans,
        letterSpacing = labelTracking,
        fontSize = labelSizeSm,
        lineHeight = labelLeading,
        fontWeight = labelWeight,
    ),
    val labelSMStrong: NesTextStyle = NesTextStyle(
        fontFamily = NsSans,
        letterSpacing = labelTracking,
        fontSize = labelSizeSm,
        lineHeight = labelLeading,
        fontWeight = labelWeightStrong,
    ),
    val labelXS: NesTextStyle = NesTextStyle(
        fontFamily = NsSans,
        letterSpacing = labelTracking,
        fontSize = labelSizeXs,
        lineHeight = labelLeading,
        fontWeight = labelWeight,
    ),
    val labelXSStrong: NesTextStyle = NesTextStyle(
        fontFamily = NsSans,
        letterSpacing = labelTracking,
        fontSize = labelSizeXs,
        lineHeight = labelLeading,
        fontWeight = labelWeightStrong,
    ),
)
