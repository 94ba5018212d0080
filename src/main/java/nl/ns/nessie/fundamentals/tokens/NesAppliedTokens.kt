package nl.ns.nessie.fundamentals.tokens

import androidx.compose.ui.graphics.Color

/**
 * Template class for applied tokens
 */
open class NesAppliedTokens(
    colors: NesColorTokens,
    opacity: NesOpacityTokens,
) {

    //region Applied color tokens

    //region Form applied color tokens

    open val formColorLabel: Color = colors.contentTextDefault
    /**
     * Each token is read from the colors passed in, so light and dark variants come only from
     * which NesColorTokens instance is supplied; subclasses override a val to change one token
     * without touching the palette.
     */
    open val formColorHelptext = colors.contentTextAlphaSubtle
    open val formColorBackground = colors.contentBackgroundElevated
    open val formColorBorder = colors.contentBorderAlphaSubdued
    open val formColorBorderPressed = colors.contentBorderAlphaStrong
    open val formColorValueDefault = colors.contentTextStrong
    open val formColorValueChecked = colors.contentTextDefault
    open val formColorPlaceholder = colors.contentTextAlphaSubtle
    /**
     * Checked state uses the success accent while errors use critical default, keeping checked and
     * error inputs visually distinct.
     */
    open val formColorChecked = colors.systemSuccessAccent
    open val formColorIcon = colors.contentTextDefault
    /**
     * Error color is shared by borders and helptext through this single token.
     */
    open val formColorError = colors.systemCriticalDefault

    //endregion

    //region Interaction state applied color tokens

    open val interactionColorHover = colors.contentBackgroundAlphaSubtle
    /**
     * Alt, subdued, strong and inverse hover variants each read a different alpha background,
     * letting hover overlays suit surfaces of differing contrast.
     */
    open val interactionColorHoverAlt = colors.contentBackgroundAlphaAlt
    open val interactionColorHoverSubdued = colors.contentBackgroundAlphaSubdued
    open val interactionColorHoverStrong = colors.contentBackgroundAlphaStrong
    open val interactionColorHoverInverse = colors.contentBackgroundAlphaInverseSubtle
    /**
     * Active and hover states map to brand tertiary and alpha backgrounds, so a palette change to
     * those roles moves every interactive component at once.
     */
    open val interactionColorActive = colors.brandTertiaryDefault
    open val interactionColorActivePressed = colors.brandTertiarySubdued
    open val interactionColorActiveInverse = colors.brandTertiaryOnDefault
    /**
     * Disabled opacities come from fixed NesColor values, not from the passed opacity tokens, so
     * they stay the same in both themes.
     */
    open val interactionOpacityDisabledComponent: Float = NesColor.opacity50
    open val interactionOpacityDisabledText: Float = NesColor.opacity25

    //endregion

    //region Skeleton applied color tokens

    open val skeletonColorDefault: Color = colors.contentBackgroundAlphaSubdued

    //endregion

    //region Hero applied color tokens

    open val heroColorTextShadowInverse: Color = NesColor.alphaWhite400

    //endregion

    //region Route applied color tokens

    /**
     * Border color for route components
     */
    open val routeColorBorder: Color = colors.systemInfoDefault

    //endregion

    //region Modality applied color tokens

    /**
     * Color for modality text
     */
    open val modalityColorText: Color = NesColor.neutralWhite

    /**
     * Color for OV modality.
     */
    open val modalityColorOv: Color = colors.brandSecondaryAlt

    /**
     * Background color for the brand's own modality.
     */
    open val modalityColorNsBackground: Color = colors.brandPrimaryDefault

    /**
     * Text color for the brand's own modality.
     */
    open val modalityColorNsText: Color = colors.brandPrimaryOnDefault

    /**
     * Color for parking modality.
     */
    open val modalityColorParking: Color = Color(0xFF28549C)

    /**
     * Color for check modality.
     */
    open val modalityColorCheck: Color = Color(0xFF8A46F0)

    /**
     * Color for Dott modality.
     */
    open val modalityColorDott: Color = NesColor.green600

    /**
     * Color for OwnTransport modality.
     */
    open val modalityColorOwnTransport: Color = NesColor.teal600

    /**
     * Color for Shared bike modality.
     */
    open val modalityColorSharedBike: Color = Color(0xFF1E7BBC)

    /**
     * Color for Shared Car modality.
     */
    open val modalityColorSharedCar: Color = Color(0xFF11872F)

    /**
     * Color for BTM modality Pink.
     */
    open val modalityColorBtmPink: Color = NesColor.pink600

    /**
     * Color for BTM modality Teal.
     */
    open val modalityColorBtmTeal: Color = NesColor.teal600

    /**
     * Color for cancelled modality.
     */
    open val modalityColorCancelledBackground: Color = colors.contentBackgroundInverseSubdued

    /**
     * Color for cancelled modality.
     */
    open val modalityColorCancelledText: Color = colors.contentTextSubdued

    //endregion

    //endregion
}
