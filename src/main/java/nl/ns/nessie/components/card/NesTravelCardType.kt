/*
 * Maps a wrapped Int to one of four travel card kinds and derives each kind's logo, logo size,
 * colors, button and skeleton inversion, check-in style, flow alpha and label. Every member works
 * by comparing `this` against the four companion constants, so any other Int falls to the `else`
 * branches: default colors, `Cancelled` check-in, 0.1 alpha, the "Invalid" label and the NS logo.
 * The composable members read `NesTokens` or `LocalNesOptions` and must be called during
 * composition. `getCheckInStatus` instead takes night mode as a parameter.
 */
package nl.ns.nessie.components.card

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import nl.ns.nessie.components.R
import nl.ns.nessie.fundamentals.tokens.NesColor
import nl.ns.nessie.theme.LocalNesOptions
import nl.ns.nessie.theme.NesTokens

/**
 * Type of Nessie [NesTravelCard]
 */
@JvmInline
@Immutable
value class NesTravelCardType(private val value: Int) {
    /**
     * Only `Anonymous` gets the OV-chipkaart logo; every other value, including unknown ones, gets
     * the NS logo.
     */
    val logo
        @DrawableRes
        get() = if (this == Anonymous) {
            R.drawable.ic_nes_logo_service_ov_chipkaart
        } else {
            R.drawable.ic_nes_logo_ns_logo
        }

    /**
     * Follows the same `Anonymous` test as `logo`, so the size always matches the chosen logo;
     * change both together.
     */
    val logoSize
        get() = if (this == Anonymous) {
            NesTravelCardDefaults.OVChipLogoSize
        } else {
            NesTravelCardDefaults.NSLogoSize
        }

    /**
     * Composable because the token colors come from the current theme; an unknown value gets the
     * parameterless defaults of `travelCardColors`.
     */
    val colors
        @Composable get() = when (this) {
            NSFlex -> NesTravelCardDefaults.travelCardColors(
                backgroundColor = NesTokens.colors.brandPrimaryDefault,
                contentColor = NesTokens.colors.brandPrimaryOnDefault,
                logoColor = NesTokens.colors.brandPrimaryOnDefault,
                flowColor = NesColor.neutralWhite,
            )

            NSBusiness -> NesTravelCardDefaults.travelCardColors(
                backgroundColor = NesTokens.colors.brandSecondaryDefault,
                contentColor = NesTokens.colors.brandSecondaryOnDefault,
                logoColor = NesTokens.colors.brandPrimaryAlt,
                flowColor = NesTokens.colors.contentBorderInverse,
            )

            PaymentCard -> NesTravelCardDefaults.travelCardColors(
                backgroundColor = NesTokens.colors.systemSuccessDefault,
                contentColor = NesTokens.colors.systemSuccessOnDefault,
                logoColor = NesTokens.colors.brandPrimaryAlt,
                flowColor = NesTokens.colors.contentBorderInverse,
            )

            Anonymous -> NesTravelCardDefaults.travelCardColors(
                backgroundColor = NesTokens.colors.contentBackgroundElevated,
                contentColor = NesTokens.colors.contentTextDefault,
                logoColor = NesColor.pink500,
                flowColor = NesTokens.colors.brandSecondaryDefault,
            )

            else -> NesTravelCardDefaults.travelCardColors()
        }

    /**
     * An inactive card never inverts. An active `NSFlex` inverts only in a dark theme, and every
     * other active type inverts unless it is `Anonymous`: an active `PaymentCard` gives true, an
     * active `Anonymous` gives false.
     */
    @Composable
    fun getButtonInverted(active: Boolean): Boolean {
        return if (active) {
            if (this == NSFlex) !LocalNesOptions.current.isLight else this != Anonymous
        } else {
            false
        }
    }

    /**
     * Unlike the button, this ignores `active`. `PaymentCard` and `NSBusiness` are always
     * inverted, `NSFlex` only in a dark theme, and `Anonymous` or unknown values never.
     */
    val skeletonInverted
        @Composable get() = (this == NSFlex && !LocalNesOptions.current.isLight) ||
            (this == PaymentCard || this == NSBusiness
                )

    /**
     * An inactive card or an unknown type yields `Cancelled`. Night mode only matters for some
     * branches: an active, not checked-in `NSBusiness` gives `InvertedCheckedOut` whatever the
     * mode.
     */
    internal fun getCheckInStatus(active: Boolean, checkedIn: Boolean, isNightMode: Boolean): NesTravelCardCheckInType {
        return if (active) {
            when {
                this == NSFlex -> {
                    // Night mode is checked only when not checked in, so a checked-in `NSFlex` is
                    // always `DefaultCheckedIn`.
                    if (checkedIn) {
                        NesTravelCardCheckInType.DefaultCheckedIn
                    } else if (isNightMode) {
                        NesTravelCardCheckInType.InvertedCheckedOut
                    } else {
                        NesTravelCardCheckInType.DefaultCheckedOut
                    }
                }

                this == NSBusiness -> {
                    if (checkedIn) {
                        if (isNightMode) {
                            NesTravelCardCheckInType.InvertedCheckedIn
                        } else {
                            NesTravelCardCheckInType.DefaultCheckedIn
                        }
                    } else {
                        NesTravelCardCheckInType.InvertedCheckedOut
                    }
                }

                // `PaymentCard` ignores night mode and is always inverted.
                this == PaymentCard -> {
                    if (checkedIn) {
                        NesTravelCardCheckInType.InvertedCheckedIn
                    } else {
                        NesTravelCardCheckInType.InvertedCheckedOut
                    }
                }

                // `Anonymous` ignores night mode and always uses the default styles.
                this == Anonymous -> {
                    if (checkedIn) {
                        NesTravelCardCheckInType.DefaultCheckedIn
                    } else {
                        NesTravelCardCheckInType.DefaultCheckedOut
                    }
                }

                else -> {
                    NesTravelCardCheckInType.Cancelled
                }
            }
        } else {
            NesTravelCardCheckInType.Cancelled
        }
    }

    /**
     * An active `NSFlex` gives 0.3, an active `Anonymous` gives 0.05, and every other case, active
     * or not, gives 0.1.
     */
    @Composable
    fun getFlowAlpha(active: Boolean): Float {
        return if (active) {
            when (this) {
                NSFlex -> 0.3f
                Anonymous -> 0.05f
                else -> 0.1f
            }
        } else {
            0.1f
        }
    }

    /**
     * Readable label per kind; an unknown wrapped value prints "Invalid".
     */
    override fun toString(): String {
        return when (this) {
            NSFlex -> "NS Flex"
            NSBusiness -> "NS Business"
            PaymentCard -> "Payment Card"
            Anonymous -> "Anonymous"
            else -> "Invalid"
        }
    }

    /**
     * These four values are the only ones with specific behaviour, because every branch above
     * matches on equality of the wrapped Int.
     */
    companion object {
        val NSFlex = NesTravelCardType(1)
        val NSBusiness = NesTravelCardType(2)
        val PaymentCard = NesTravelCardType(3)
        val Anonymous = NesTravelCardType(4)
    }
}
