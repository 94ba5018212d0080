/*
 * Names the size, weight, letter spacing, line height and decoration for each typography role by
 * choosing entries from the NesFontSize, NesFontWeight, NesLetterSpacing and NesLineHeight scales.
 * Many roles share one scale entry, so changing a scale entry moves every role that uses it.
 * Pointing a role here at another entry changes only that role.
 */
package nl.ns.nessie.typography

import androidx.compose.ui.text.style.TextDecoration

object NesFontStyle {
    // Sizes used in typography components
    val headingSize1 = NesFontSize.s800
    val headingSize2 = NesFontSize.s600
    val headingSize3 = NesFontSize.s500
    val headingSize4 = NesFontSize.s450
    val eyebrowSizeDefault = NesFontSize.s300
    val bodySizeDefault = NesFontSize.s400
    /**
     * Both body sizes resolve to s400, 16 sp, but they are separate values, so changing one leaves
     * the other as it is.
     */
    val bodySizeArticle = NesFontSize.s400
    val captionSizeDefault = NesFontSize.s350
    val footnoteSizeDefault = NesFontSize.s300
    val labelSizeLg = NesFontSize.s450
    val labelSizeDefault = NesFontSize.s400
    val labelSizeSm = NesFontSize.s350
    val labelSizeXs = NesFontSize.s300

    // Font-weights used in typography components
    val headingWeight = NesFontWeight.bold
    val eyebrowWeight = NesFontWeight.demi
    val bodyWeight = NesFontWeight.normal
    val bodyWeightStrong = NesFontWeight.bold
    val linkWeight = NesFontWeight.demi
    val captionWeight = NesFontWeight.normal
    val captionWeightStrong = NesFontWeight.bold
    val footnoteWeight = NesFontWeight.normal
    val labelWeight = NesFontWeight.demi
    val labelWeightStrong = NesFontWeight.bold

    // Letter-spacing used in typography components
    val headingTracking = NesLetterSpacing.tightCalc
    val eyebrowTracking = NesLetterSpacing.widest
    val bodyTracking = NesLetterSpacing.normal
    val captionTracking = NesLetterSpacing.normal
    val footnoteTracking = NesLetterSpacing.normal
    val labelTracking = NesLetterSpacing.normal

    // Line-heights used in typography components
    val headingLeading = NesLineHeight.tightCalc
    val eyebrowLeading = NesLineHeight.tight
    val bodyLeading = NesLineHeight.normal
    /**
     * This is an underline decoration, not a line height, despite where it sits.
     */
    val linkDecoration = TextDecoration.Underline
    val captionLeading = NesLineHeight.normal
    val footnoteLeading = NesLineHeight.normal
    val labelLeading = NesLineHeight.normal
    val labelLeadingTight = NesLineHeight.tight
}
