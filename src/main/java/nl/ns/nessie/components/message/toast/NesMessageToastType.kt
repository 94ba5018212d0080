/*
 * Defines the message toast kinds as an inline wrapper over an Int, with two predefined instances,
 * Default and Error. Composable getters map each kind to its colours and icons through
 * NesMessageToastDefaults, and toString names it. Any other value falls to the else branches,
 * which use the defaults' no-argument results or "Invalid".
 */
package nl.ns.nessie.components.message.toast

import androidx.compose.runtime.Composable
import nl.ns.nessie.components.R
import nl.ns.nessie.theme.NesTokens

/**
 * The message toast type.
 */
@Suppress("UNUSED")
@JvmInline
value class NesMessageToastType private constructor(
    @Suppress("UNUSED_PARAMETER") private val value: Int,
) {
    /**
     * Instances compare by their Int, so the when branches below match Default on 1 and Error on
     * 2.
     */
    companion object {
        /**
         * Default message toast.
         */
        val Default = NesMessageToastType(1)

        /**
         * Error message toast.
         */
        val Error = NesMessageToastType(2)
    }

    /**
     * The [NesMessageToastColors] for the given type.
     */
    val colors: NesMessageToastColors
        @Composable
        get() = when (this) {
            // Passes the brand secondary token as the toast's fixed background colour.
            Default -> NesMessageToastDefaults.messageToastColors(NesTokens.colors.brandSecondaryDefault)
            Error -> NesMessageToastDefaults.messageToastColors(NesTokens.colors.systemCriticalDefault)
            else -> NesMessageToastDefaults.messageToastColors()
        }

    /**
     * The icons for the given type.
     */
    val icons: NesMessageToastIcons
        @Composable
        get() = when (this) {
            Default -> NesMessageToastDefaults.messageToastIcons(
                leadingIconResourceId = null,
            )
            // Only Error gets a leading icon, the filled alert drawable; Default passes null.
            Error -> NesMessageToastDefaults.messageToastIcons(
                leadingIconResourceId = R.drawable.ic_nes_32x32_alert_filled,
            )
            else -> NesMessageToastDefaults.messageToastIcons()
        }

    /**
     * Gives "Invalid" for any value other than the two predefined ones.
     */
    override fun toString(): String {
        return when (this) {
            Default -> "Default"
            Error -> "Error"
            else -> "Invalid"
        }
    }
}
