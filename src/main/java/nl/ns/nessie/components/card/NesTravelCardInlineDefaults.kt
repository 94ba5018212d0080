/*
 * Supplies the default icon data and color set for the inline travel card. iconData packs an icon
 * resource, offset, size and icon type into TravelCardInlineIconData, and defaults to the NS logo.
 * travelCardColors builds a DefaultTravelCardInlineColors whose defaults come from theme tokens.
 * NesTravelCardInlineType uses both to derive the visuals for each card kind.
 */
package nl.ns.nessie.components.card

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.R
import nl.ns.nessie.fundamentals.tokens.NesColor
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.theme.NesTokens

public object NesTravelCardInlineDefaults {
    /**
     * Logo sizes used for card icons; NSLogoSize is also the default size in iconData.
     */
    public val NSLogoSize: DpSize = DpSize(width = 20.27.dp, height = 8.dp)
    public val OVChipLogoSize: DpSize = DpSize(width = 15.59.dp, height = 12.dp)

    public fun iconData(
        @DrawableRes icon: Int = R.drawable.ic_nes_logo_ns_logo,
        offset: IntOffset = IntOffset.Zero,
        size: DpSize = NSLogoSize,
        type: NesIconType = NesIconType.Logo
    ): TravelCardInlineIconData = TravelCardInlineIconData(icon, offset, size, type)

    /**
     * NesTravelCardInlineType.getColors passes the first five parameters by position, so their
     * order must stay as it is. The cancelled-modality parameters fill the inactive background and
     * content slots, focus fills the inactive flow slot, and contentBorderStrong fills the
     * inactive border slot. inactiveLogoColor follows textModalityCancelled unless it is passed.
     */
    @Composable
    public fun travelCardColors(
        backgroundColor: Color = NesTokens.colors.brandSecondaryDefault,
        backgroundGradientEndColor: Color = Color.Unspecified,
        contentColor: Color = NesTokens.colors.brandSecondaryOnDefault,
        logoColor: Color = NesTokens.colors.brandPrimaryAlt,
        backgroundDrawableColor: Color = NesColor.neutralWhite,
        borderColor: Color = Color.Transparent,
        backgroundModalityCancelled: Color = NesTokens.applied.modalityColorCancelledBackground,
        textModalityCancelled: Color = NesTokens.applied.modalityColorCancelledText,
        inactiveLogoColor: Color = textModalityCancelled,
        contentBorderStrong: Color = NesTokens.colors.contentBorderStrong,
        focus: Color = Color.Transparent,
    ): NesTravelCardInlineColors = DefaultTravelCardInlineColors(
        backgroundColor = backgroundColor,
        backgroundGradientEndColor = backgroundGradientEndColor,
        contentColor = contentColor,
        logoColor = logoColor,
        backgroundDrawableColor = backgroundDrawableColor,
        borderColor = borderColor,
        inactiveBackgroundColor = backgroundModalityCancelled,
        inactiveContentColor = textModalityCancelled,
        inactiveLogoColor = inactiveLogoColor,
        inactiveFlowColor = focus,
        inactiveBorderColor = contentBorderStrong,
    )
}
