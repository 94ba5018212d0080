package nl.ns.nessie.typography

import androidx.compose.ui.text.TextStyle

/**
 * Checks whether this [TextStyle] is one of the deprecated [NesTypography] styles.
 */
fun TextStyle.isDeprecated(): Boolean {
    // The comparison is structural TextStyle equality, so a copy with identical attributes also
    // counts as deprecated, while any changed attribute makes it not match.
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
