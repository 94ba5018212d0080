/*
 * Defines a fixed catalogue of Compose TextStyles in the NS Sans family, every one marked
 * deprecated, plus an extension that tells whether a given TextStyle equals one of them. Headings
 * come in eleven sizes from 18 to 80 sp and text in five sizes from 10 to 18 sp, each in Normal,
 * SemiBold and Bold weight. All styles share the font family and automatic hyphenation and differ
 * only in size, weight, line height and letter spacing, which follow fixed ratios worked out
 * below. The styles are plain values created once, when the object is first accessed.
 */
package nl.ns.nessie.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Checks whether this [TextStyle] is one of the deprecated [NesTypography] styles.
 */
fun TextStyle.isDeprecated(): Boolean {
    // The check is structural equality against each of the 48 styles in the object, chained with
    // short-circuiting ||. A TextStyle built separately with identical values still counts as
    // deprecated. Any change to any field breaks the match: for example, textBase.copy(color =
    // Color.Red) returns false. Adding a style to NesTypography without adding it to this chain
    // leaves it unreported.
    return this == NesTypography.heading10xl ||
        this == NesTypography.heading2xl ||
        this == NesTypography.heading3xl ||
        this == NesTypography.heading4xl ||
        this == NesTypography.heading5xl ||
        this == NesTypography.heading6xl ||
        this == NesTypography.heading7xl ||
        this == NesTypography.heading8xl ||
        this == NesTypography.heading9xl ||
        this == NesTypography.headingBold10xl ||
        this == NesTypography.headingBold2xl ||
        this == NesTypography.headingBold3xl ||
        this == NesTypography.headingBold4xl ||
        this == NesTypography.headingBold5xl ||
        this == NesTypography.headingBold6xl ||
        this == NesTypography.headingBold7xl ||
        this == NesTypography.headingBold8xl ||
        this == NesTypography.headingBold9xl ||
        this == NesTypography.headingBoldLg ||
        this == NesTypography.headingBoldXl ||
        this == NesTypography.headingDemi10xl ||
        this == NesTypography.headingDemi2xl ||
        this == NesTypography.headingDemi3xl ||
        this == NesTypography.headingDemi4xl ||
        this == NesTypography.headingDemi5xl ||
        this == NesTypography.headingDemi6xl ||
        this == NesTypography.headingDemi7xl ||
        this == NesTypography.headingDemi8xl ||
        this == NesTypography.headingDemi9xl ||
        this == NesTypography.headingDemiLg ||
        this == NesTypography.headingDemiXl ||
        this == NesTypography.headingLg ||
        this == NesTypography.headingXl ||
        this == NesTypography.text2xs ||
        this == NesTypography.textBase ||
        this == NesTypography.textBold2xs ||
        this == NesTypography.textBoldBase ||
        this == NesTypography.textBoldLg ||
        this == NesTypography.textBoldSm ||
        this == NesTypography.textBoldXs ||
        this == NesTypography.textDemi2xs ||
        this == NesTypography.textDemiBase ||
        this == NesTypography.textDemiLg ||
        this == NesTypography.textDemiSm ||
        this == NesTypography.textDemiXs ||
        this == NesTypography.textLg ||
        this == NesTypography.textSm ||
        this == NesTypography.textXs
}

/**
 * Headings keep a line height of 1.25 times the font size, and text keeps 1.5 times. Bold and
 * SemiBold headings use tight tracking, while Normal headings and all text styles use zero
 * tracking.
 */
public object NesTypography {

    // Letter spacing
    private val letterSpacingNone = (0).toDouble().em
    /**
     * Em spacing scales with font size. For example, -0.016 em is -0.288 sp at 18 sp and -1.28 sp
     * at 80 sp.
     */
    private val letterSpacingTight = (-0.016).toDouble().em

    /* ========== Headings ========== */
    
    @Deprecated("HeadingLg is deprecated")
    public val headingLg: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Normal,
        fontSize = (18).sp,
        lineHeight = (22.5).sp,
        letterSpacing = letterSpacingNone,
        hyphens = Hyphens.Auto,
    )

    /**
     * This style has the same metrics as headingLg, but it is Bold and uses the tight tracking,
     * about -0.29 sp at 18 sp. The gap between lines is 22.5 - 18 = 4.5 sp.
     */
    @Deprecated("HeadingBoldLg is deprecated")
    public val headingBoldLg: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Bold,
        fontSize = (18).sp,
        lineHeight = (22.5).sp,
        letterSpacing = letterSpacingTight,
        hyphens = Hyphens.Auto,
    )

    /**
     * SemiBold resolves to the demi font of nsSans. Apart from weight, this style is identical to
     * headingBoldLg.
     */
    @Deprecated("HeadingDemiLg is deprecated")
    public val headingDemiLg: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.SemiBold,
        fontSize = (18).sp,
        lineHeight = (22.5).sp,
        letterSpacing = letterSpacingTight,
        hyphens = Hyphens.Auto,
    )
    
    /**
     * 20 sp × 1.25 gives the 25 sp line height. As a Normal heading, it keeps zero tracking.
     */
    @Deprecated("HeadingXl is deprecated")
    public val headingXl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Normal,
        fontSize = (20).sp,
        lineHeight = (25.0).sp,
        letterSpacing = letterSpacingNone,
        hyphens = Hyphens.Auto,
    )

    /**
     * At 20 sp, the tight tracking works out to -0.32 sp.
     */
    @Deprecated("HeadingBoldXl is deprecated")
    public val headingBoldXl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Bold,
        fontSize = (20).sp,
        lineHeight = (25.0).sp,
        letterSpacing = letterSpacingTight,
        hyphens = Hyphens.Auto,
    )

    /**
     * This is the demi counterpart of headingBoldXl, with the same -0.32 sp tracking.
     */
    @Deprecated("HeadingDemiXl is deprecated")
    public val headingDemiXl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.SemiBold,
        fontSize = (20).sp,
        lineHeight = (25.0).sp,
        letterSpacing = letterSpacingTight,
        hyphens = Hyphens.Auto,
    )

    /**
     * 22 sp × 1.25 = 27.5 sp, so this line height is not a whole number.
     */
    @Deprecated("Heading2xl is deprecated")
    public val heading2xl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Normal,
        fontSize = (22).sp,
        lineHeight = (27.5).sp,
        letterSpacing = letterSpacingNone,
        hyphens = Hyphens.Auto,
    )

    /**
     * Tight tracking at 22 sp is about -0.35 sp.
     */
    @Deprecated("HeadingBold2xl is deprecated")
    public val headingBold2xl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Bold,
        fontSize = (22).sp,
        lineHeight = (27.5).sp,
        letterSpacing = letterSpacingTight,
        hyphens = Hyphens.Auto,
    )

    /**
     * This style differs from headingBold2xl only in weight.
     */
    @Deprecated("HeadingDemi2xl is deprecated")
    public val headingDemi2xl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.SemiBold,
        fontSize = (22).sp,
        lineHeight = (27.5).sp,
        letterSpacing = letterSpacingTight,
        hyphens = Hyphens.Auto,
    )

    /**
     * 24 sp × 1.25 gives a 30 sp line height with no letter spacing.
     */
    @Deprecated("Heading3xl is deprecated")
    public val heading3xl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Normal,
        fontSize = (24).sp,
        lineHeight = (30.0).sp,
        letterSpacing = letterSpacingNone,
        hyphens = Hyphens.Auto,
    )

    /**
     * Tight tracking at 24 sp: -0.016 × 24 ≈ -0.38 sp.
     */
    @Deprecated("HeadingBold3xl is deprecated")
    public val headingBold3xl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Bold,
        fontSize = (24).sp,
        lineHeight = (30.0).sp,
        letterSpacing = letterSpacingTight,
        hyphens = Hyphens.Auto,
    )

    /**
     * This is the demi weight of the 24 sp heading, with the same -0.38 sp tracking.
     */
    @Deprecated("HeadingDemi3xl is deprecated")
    public val headingDemi3xl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.SemiBold,
        fontSize = (24).sp,
        lineHeight = (30.0).sp,
        letterSpacing = letterSpacingTight,
        hyphens = Hyphens.Auto,
    )

    /**
     * 28 sp × 1.25 = 35 sp line height.
     */
    @Deprecated("Heading4xl is deprecated")
    public val heading4xl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Normal,
        fontSize = (28).sp,
        lineHeight = (35.0).sp,
        letterSpacing = letterSpacingNone,
        hyphens = Hyphens.Auto,
    )

    /**
     * Tight tracking at 28 sp is about -0.45 sp.
     */
    @Deprecated("HeadingBold4xl is deprecated")
    public val headingBold4xl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Bold,
        fontSize = (28).sp,
        lineHeight = (35.0).sp,
        letterSpacing = letterSpacingTight,
        hyphens = Hyphens.Auto,
    )

    /**
     * This style matches headingBold4xl in everything except weight.
     */
    @Deprecated("HeadingDemi4xl is deprecated")
    public val headingDemi4xl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.SemiBold,
        fontSize = (28).sp,
        lineHeight = (35.0).sp,
        letterSpacing = letterSpacingTight,
        hyphens = Hyphens.Auto,
    )

    /**
     * 32 sp with a 40 sp line height leaves 8 sp between the font size and the line box.
     */
    @Deprecated("Heading5xl is deprecated")
    public val heading5xl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Normal,
        fontSize = (32).sp,
        lineHeight = (40.0).sp,
        letterSpacing = letterSpacingNone,
        hyphens = Hyphens.Auto,
    )

    /**
     * At 32 sp, the tight tracking reaches about -0.51 sp.
     */
    @Deprecated("HeadingBold5xl is deprecated")
    public val headingBold5xl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Bold,
        fontSize = (32).sp,
        lineHeight = (40.0).sp,
        letterSpacing = letterSpacingTight,
        hyphens = Hyphens.Auto,
    )

    /**
     * This is the demi weight of the 32 sp heading.
     */
    @Deprecated("HeadingDemi5xl is deprecated")
    public val headingDemi5xl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.SemiBold,
        fontSize = (32).sp,
        lineHeight = (40.0).sp,
        letterSpacing = letterSpacingTight,
        hyphens = Hyphens.Auto,
    )

    /**
     * 36 sp × 1.25 = 45 sp line height.
     */
    @Deprecated("Heading6xl is deprecated")
    public val heading6xl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Normal,
        fontSize = (36).sp,
        lineHeight = (45.0).sp,
        letterSpacing = letterSpacingNone,
        hyphens = Hyphens.Auto,
    )

    /**
     * Tight tracking at 36 sp is about -0.58 sp.
     */
    @Deprecated("HeadingBold6xl is deprecated")
    public val headingBold6xl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Bold,
        fontSize = (36).sp,
        lineHeight = (45.0).sp,
        letterSpacing = letterSpacingTight,
        hyphens = Hyphens.Auto,
    )

    /**
     * This style differs from headingBold6xl only in weight.
     */
    @Deprecated("HeadingDemi6xl is deprecated")
    public val headingDemi6xl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.SemiBold,
        fontSize = (36).sp,
        lineHeight = (45.0).sp,
        letterSpacing = letterSpacingTight,
        hyphens = Hyphens.Auto,
    )

    /**
     * 40 sp × 1.25 = 50 sp line height.
     */
    @Deprecated("Heading7xl is deprecated")
    public val heading7xl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Normal,
        fontSize = (40).sp,
        lineHeight = (50.0).sp,
        letterSpacing = letterSpacingNone,
        hyphens = Hyphens.Auto,
    )

    /**
     * Tight tracking at 40 sp is -0.64 sp.
     */
    @Deprecated("HeadingBold7xl is deprecated")
    public val headingBold7xl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Bold,
        fontSize = (40).sp,
        lineHeight = (50.0).sp,
        letterSpacing = letterSpacingTight,
        hyphens = Hyphens.Auto,
    )

    /**
     * This is the demi weight of the 40 sp heading.
     */
    @Deprecated("HeadingDemi7xl is deprecated")
    public val headingDemi7xl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.SemiBold,
        fontSize = (40).sp,
        lineHeight = (50.0).sp,
        letterSpacing = letterSpacingTight,
        hyphens = Hyphens.Auto,
    )

    /**
     * 48 sp × 1.25 = 60 sp line height.
     */
    @Deprecated("Heading8xl is deprecated")
    public val heading8xl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Normal,
        fontSize = (48).sp,
        lineHeight = (60.0).sp,
        letterSpacing = letterSpacingNone,
        hyphens = Hyphens.Auto,
    )

    /**
     * Tight tracking at 48 sp is about -0.77 sp.
     */
    @Deprecated("HeadingBold8xl is deprecated")
    public val headingBold8xl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Bold,
        fontSize = (48).sp,
        lineHeight = (60.0).sp,
        letterSpacing = letterSpacingTight,
        hyphens = Hyphens.Auto,
    )

    /**
     * This style differs from headingBold8xl only in weight.
     */
    @Deprecated("HeadingDemi8xl is deprecated")
    public val headingDemi8xl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.SemiBold,
        fontSize = (48).sp,
        lineHeight = (60.0).sp,
        letterSpacing = letterSpacingTight,
        hyphens = Hyphens.Auto,
    )

    /**
     * The size steps from 48 sp straight to 64 sp here, and the line height is 80 sp.
     */
    @Deprecated("Heading9xl is deprecated")
    public val heading9xl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Normal,
        fontSize = (64).sp,
        lineHeight = (80.0).sp,
        letterSpacing = letterSpacingNone,
        hyphens = Hyphens.Auto,
    )

    /**
     * At 64 sp, the tight tracking is about -1.02 sp, more than a whole sp.
     */
    @Deprecated("HeadingBold9xl is deprecated")
    public val headingBold9xl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Bold,
        fontSize = (64).sp,
        lineHeight = (80.0).sp,
        letterSpacing = letterSpacingTight,
        hyphens = Hyphens.Auto,
    )

    /**
     * This is the demi weight of the 64 sp heading.
     */
    @Deprecated("HeadingDemi9xl is deprecated")
    public val headingDemi9xl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.SemiBold,
        fontSize = (64).sp,
        lineHeight = (80.0).sp,
        letterSpacing = letterSpacingTight,
        hyphens = Hyphens.Auto,
    )

    /**
     * This is the largest heading: 80 sp on a 100 sp line.
     */
    @Deprecated("Heading10xl is deprecated")
    public val heading10xl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Normal,
        fontSize = (80).sp,
        lineHeight = (100.0).sp,
        letterSpacing = letterSpacingNone,
        hyphens = Hyphens.Auto,
    )

    /**
     * Tight tracking at 80 sp is -1.28 sp, the largest absolute letter spacing in the catalogue.
     */
    @Deprecated("HeadingBold10xl is deprecated")
    public val headingBold10xl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Bold,
        fontSize = (80).sp,
        lineHeight = (100.0).sp,
        letterSpacing = letterSpacingTight,
        hyphens = Hyphens.Auto,
    )

    /**
     * This style matches headingBold10xl except for weight.
     */
    @Deprecated("HeadingDemi10xl is deprecated")
    public val headingDemi10xl: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.SemiBold,
        fontSize = (80).sp,
        lineHeight = (100.0).sp,
        letterSpacing = letterSpacingTight,
        hyphens = Hyphens.Auto,
    )
    
    /* ========== Text ========== */

    @Deprecated("Text2xs is deprecated")
    public val text2xs: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Normal,
        fontSize = (10).sp,
        lineHeight = (15.0).sp,
        letterSpacing = letterSpacingNone,
        hyphens = Hyphens.Auto,
    )

    /**
     * Text styles use 1.5 × font size for line height, so 10 sp gives 15 sp. Unlike bold headings,
     * bold text keeps zero tracking.
     */
    @Deprecated("TextBold2xs is deprecated")
    public val textBold2xs: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Bold,
        fontSize = (10).sp,
        lineHeight = (15.0).sp,
        letterSpacing = letterSpacingNone,
        hyphens = Hyphens.Auto,
    )

    /**
     * This style differs from textBold2xs only in weight.
     */
    @Deprecated("TextDemi2xs is deprecated")
    public val textDemi2xs: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.SemiBold,
        fontSize = (10).sp,
        lineHeight = (15.0).sp,
        letterSpacing = letterSpacingNone,
        hyphens = Hyphens.Auto,
    )

    /**
     * 12 sp × 1.5 = 18 sp line height.
     */
    @Deprecated("TextXs is deprecated")
    public val textXs: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Normal,
        fontSize = (12).sp,
        lineHeight = (18.0).sp,
        letterSpacing = letterSpacingNone,
        hyphens = Hyphens.Auto,
    )

    /**
     * This is the bold weight of the 12 sp text, with the same 18 sp line.
     */
    @Deprecated("TextBoldXs is deprecated")
    public val textBoldXs: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Bold,
        fontSize = (12).sp,
        lineHeight = (18.0).sp,
        letterSpacing = letterSpacingNone,
        hyphens = Hyphens.Auto,
    )

    /**
     * This is the demi weight of the 12 sp text.
     */
    @Deprecated("TextDemiXs is deprecated")
    public val textDemiXs: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.SemiBold,
        fontSize = (12).sp,
        lineHeight = (18.0).sp,
        letterSpacing = letterSpacingNone,
        hyphens = Hyphens.Auto,
    )

    /**
     * 14 sp × 1.5 = 21 sp line height.
     */
    @Deprecated("TextSm is deprecated")
    public val textSm: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Normal,
        fontSize = (14).sp,
        lineHeight = (21.0).sp,
        letterSpacing = letterSpacingNone,
        hyphens = Hyphens.Auto,
    )

    /**
     * This is the bold weight of the 14 sp text.
     */
    @Deprecated("TextBoldSm is deprecated")
    public val textBoldSm: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Bold,
        fontSize = (14).sp,
        lineHeight = (21.0).sp,
        letterSpacing = letterSpacingNone,
        hyphens = Hyphens.Auto,
    )

    /**
     * This is the demi weight of the 14 sp text.
     */
    @Deprecated("TextDemiSm is deprecated")
    public val textDemiSm: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.SemiBold,
        fontSize = (14).sp,
        lineHeight = (21.0).sp,
        letterSpacing = letterSpacingNone,
        hyphens = Hyphens.Auto,
    )

    /**
     * 16 sp × 1.5 = 24 sp line height.
     */
    @Deprecated("TextBase is deprecated")
    public val textBase: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Normal,
        fontSize = (16).sp,
        lineHeight = (24.0).sp,
        letterSpacing = letterSpacingNone,
        hyphens = Hyphens.Auto,
    )

    /**
     * This is the bold weight of the 16 sp text.
     */
    @Deprecated("TextBoldBase is deprecated")
    public val textBoldBase: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Bold,
        fontSize = (16).sp,
        lineHeight = (24.0).sp,
        letterSpacing = letterSpacingNone,
        hyphens = Hyphens.Auto,
    )

    /**
     * This is the demi weight of the 16 sp text.
     */
    @Deprecated("TextDemiBase is deprecated")
    public val textDemiBase: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.SemiBold,
        fontSize = (16).sp,
        lineHeight = (24.0).sp,
        letterSpacing = letterSpacingNone,
        hyphens = Hyphens.Auto,
    )

    /**
     * This style has the same 18 sp size as headingLg, but the 1.5 ratio gives 27 sp instead of
     * 22.5 sp, so the two styles are never equal.
     */
    @Deprecated("TextLg is deprecated")
    public val textLg: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Normal,
        fontSize = (18).sp,
        lineHeight = (27.0).sp,
        letterSpacing = letterSpacingNone,
        hyphens = Hyphens.Auto,
    )

    /**
     * This style is bold at 18 sp with no tracking, unlike headingBoldLg.
     */
    @Deprecated("TextBoldLg is deprecated")
    public val textBoldLg: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.Bold,
        fontSize = (18).sp,
        lineHeight = (27.0).sp,
        letterSpacing = letterSpacingNone,
        hyphens = Hyphens.Auto,
    )

    /**
     * This is the demi weight of the 18 sp text, and the last style that isDeprecated checks.
     */
    @Deprecated("TextDemiLg is deprecated")
    public val textDemiLg: TextStyle = TextStyle(
        fontFamily = nsSans,
        fontWeight = FontWeight.SemiBold,
        fontSize = (18).sp,
        lineHeight = (27.0).sp,
        letterSpacing = letterSpacingNone,
        hyphens = Hyphens.Auto,
    )
}
