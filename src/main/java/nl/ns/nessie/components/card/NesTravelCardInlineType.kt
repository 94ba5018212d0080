/*
 * Defines five inline travel card kinds as a value class over an Int and derives the visuals for
 * each kind from it. getColors and getIconData delegate to NesTravelCardInlineDefaults with tokens
 * and icons chosen per kind, and getIconData also takes the card size into account.
 * getBackgroundDrawableAlpha and backgroundDrawableStyle decide how the background drawable is
 * shown for active and inactive cards. A wrapped value outside 1 to 5 falls back to the default
 * colors and icon, zero alpha when active, no drawable and the name "Invalid".
 */
package nl.ns.nessie.components.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import nl.ns.nessie.components.R
import nl.ns.nessie.fundamentals.tokens.NesColor
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.theme.NesTokens

@JvmInline
public value class NesTravelCardInlineType(private val value: Int) {
    public companion object {
        public val NSFlex: NesTravelCardInlineType = NesTravelCardInlineType(1)
        public val NSBusiness: NesTravelCardInlineType = NesTravelCardInlineType(2)
        public val PaymentCard: NesTravelCardInlineType = NesTravelCardInlineType(3)
        public val Anonymous: NesTravelCardInlineType = NesTravelCardInlineType(4)
        public val SingleTicket: NesTravelCardInlineType = NesTravelCardInlineType(5)
    }

    /**
     * Only SingleTicket counts as icon only, and backgroundDrawableStyle returns None for it
     * before it looks at the kind.
     */
    public fun iconOnly(): Boolean = when (this) {
        NSFlex -> false
        NSBusiness -> false
        PaymentCard -> false
        Anonymous -> false
        SingleTicket -> true
        else -> false
    }

    /**
     * This must run in composition because it reads NesTokens and calls the composable
     * travelCardColors. The three branding kinds pass the background, gradient end, content, logo
     * and background drawable colors by position, which leaves the inactive colors at their
     * defaults.
     */
    @Composable
    public fun getColors(): NesTravelCardInlineColors = when(this) {
        NSFlex -> NesTravelCardInlineDefaults.travelCardColors(
            Color(0xFFFFD344),
            NesColor.brandYellow,
            NesTokens.colors.brandPrimaryOnDefault,
            NesTokens.colors.brandPrimaryOnDefault,
            NesColor.neutralWhite
        )
        NSBusiness -> NesTravelCardInlineDefaults.travelCardColors(
            NesTokens.colors.brandTertiaryDefault,
            NesTokens.colors.brandSecondaryAlt,
            NesTokens.colors.brandSecondaryOnDefault,
            NesTokens.colors.brandPrimaryAlt,
            NesTokens.colors.brandTertiaryAlt
        )
        PaymentCard -> NesTravelCardInlineDefaults.travelCardColors(
            NesTokens.colors.systemSuccessAccent,
            NesTokens.colors.systemSuccessDefault,
            NesTokens.colors.systemSuccessOnDefault,
            NesTokens.colors.brandPrimaryAlt,
            NesTokens.colors.systemSuccessSubdued
        )
        Anonymous -> NesTravelCardInlineDefaults.travelCardColors(
            backgroundColor = NesTokens.colors.contentBackgroundElevated,
            contentColor = NesTokens.colors.contentTextDefault,
            logoColor = NesColor.pink500,
            backgroundDrawableColor = NesTokens.colors.brandSecondaryDefault,
            borderColor = NesTokens.colors.contentBorderAlphaSubtle
        )
        // SingleTicket keeps the default gradient end and background drawable colors. Its
        // transparent contentBorderStrong makes its inactive border transparent.
        SingleTicket -> NesTravelCardInlineDefaults.travelCardColors(
            backgroundColor = NesTokens.colors.contentBackgroundAlphaStrong,
            contentColor = NesTokens.colors.contentTextDefault,
            logoColor = NesTokens.colors.contentTextDefault,
            contentBorderStrong = Color.Transparent
        )
        else -> NesTravelCardInlineDefaults.travelCardColors()
    }

    /**
     * Only the Anonymous branch reads size. The NS branding kinds build the data directly, with
     * the same values that iconData uses by default.
     */
    public fun getIconData(size: NesTravelCardInlineSize): TravelCardInlineIconData = when (this) {
        NSFlex, NSBusiness, PaymentCard -> TravelCardInlineIconData(
            R.drawable.ic_nes_logo_ns_logo,
            IntOffset.Zero,
            NesTravelCardInlineDefaults.NSLogoSize,
            NesIconType.Logo
        )
        Anonymous -> NesTravelCardInlineDefaults.iconData(
            R.drawable.ic_nes_cropped_ov_chipkaart,
            // The default size shifts the cropped logo one unit up and to the left
            if (size == NesTravelCardInlineSize.Default) IntOffset(-1,-1) else IntOffset.Zero,
            NesTravelCardInlineDefaults.OVChipLogoSize,
            NesIconType.Cropped
        )
        SingleTicket -> NesTravelCardInlineDefaults.iconData(
            R.drawable.ic_nes_cropped_ticket,
            IntOffset.Zero,
            DpSize.Unspecified,
            NesIconType.Cropped
        )
        else -> NesTravelCardInlineDefaults.iconData()
    }

    /**
     * An inactive card uses 0.2 for every kind, and only active cards differ by kind. For example,
     * an active Anonymous card gives 0.05 and an inactive one gives 0.2.
     */
    public fun getBackgroundDrawableAlpha(active: Boolean): Float = when {
        !active -> 0.2f
        else -> when (this) {
            NSFlex -> 0.2f
            NSBusiness -> 0.2f
            PaymentCard -> 0.2f
            Anonymous -> 0.05f
            SingleTicket -> 0f
            else -> 0f
        }
    }

    /**
     * Inactive cards and icon-only kinds get None. Otherwise the NS branding kinds draw the logo,
     * and Anonymous draws the flow style.
     */
    internal fun backgroundDrawableStyle(active: Boolean): TravelCardInlineBackgroundDrawableStyle {
        if (iconOnly() || !active) {
            return TravelCardInlineBackgroundDrawableStyle.None
        }
        return when (this) {
            NSFlex, NSBusiness, PaymentCard -> TravelCardInlineBackgroundDrawableStyle.Logo
            Anonymous -> TravelCardInlineBackgroundDrawableStyle.Flow
            SingleTicket -> TravelCardInlineBackgroundDrawableStyle.None
            else -> TravelCardInlineBackgroundDrawableStyle.None
        }
    }

    override fun toString(): String = when (this) {
        NSFlex -> "NSFlex"
        NSBusiness -> "NSBusiness"
        PaymentCard -> "PaymentCard"
        Anonymous -> "Anonymous"
        SingleTicket -> "SingleTicket"
        else -> "Invalid"
    }
}
