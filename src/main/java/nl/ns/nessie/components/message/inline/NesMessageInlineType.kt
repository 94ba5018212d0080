/*
 * Wraps an Int to name the kind of an inline message and derives its colours and icon from that
 * kind. The colors getter picks design tokens from NesTokens and builds a colour set through
 * NesMessageInlineDefaults. The icon getter picks a drawable resource for the same kind.
 * Informative and Info resolve to the same colours and icon, and any unrecognised value falls back
 * to the Success look.
 */
package nl.ns.nessie.components.message.inline

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import nl.ns.nessie.components.R
import nl.ns.nessie.theme.NesTokens

@Immutable
@JvmInline
value class NesMessageInlineType(internal val value: Int) {

    companion object {

        private const val successType = 1
        private const val infoType = 2
        private const val warningType = 3
        private const val errorType = 4
        private const val informativeType = 5

        val Success = NesMessageInlineType(successType)

        /**
         * Informative keeps its own value of 5, so it is not equal to Info; the colors and icon
         * getters treat both alike.
         */
        @Deprecated("Use Info instead", ReplaceWith("NesMessageInlineType.Info"))
        val Informative = NesMessageInlineType(informativeType)
        val Info = NesMessageInlineType(infoType)
        val Warning = NesMessageInlineType(warningType)
        val Error = NesMessageInlineType(errorType)
    }

    override fun toString(): String =
        when (this) {
            Success -> "Success"
            Info -> "Info"
            // Unlike the getters below, toString tells Informative and Info apart.
            Informative -> "Informative"
            Warning -> "Warning"
            Error -> "Error"
            else -> "Invalid"
        }

    val colors: NesMessageInlineColors
        @Composable
        get() = when {
            this == Success -> NesMessageInlineDefaults.messageInlineColors(
                NesTokens.colors.systemSuccessDefault,
                NesTokens.colors.systemSuccessDefault,
                NesTokens.colors.systemSuccessDefault
            )
            this in arrayOf(Informative, Info) -> NesMessageInlineDefaults.messageInlineColors(
                NesTokens.colors.systemInfoDefault,
                NesTokens.colors.systemInfoDefault,
                NesTokens.colors.systemInfoDefault
            )
            // Warning is the only kind that passes different tokens: attention accent, then
            // attention default, then attention accent again.
            this == Warning -> NesMessageInlineDefaults.messageInlineColors(
                NesTokens.colors.systemAttentionAccent,
                NesTokens.colors.systemAttentionDefault,
                NesTokens.colors.systemAttentionAccent
            )
            this == Error -> NesMessageInlineDefaults.messageInlineColors(
                NesTokens.colors.systemCriticalDefault,
                NesTokens.colors.systemCriticalDefault,
                NesTokens.colors.systemCriticalDefault
            )
            else -> NesMessageInlineDefaults.messageInlineColors(
                NesTokens.colors.systemSuccessDefault,
                NesTokens.colors.systemSuccessDefault,
                NesTokens.colors.systemSuccessDefault
            )
        }

    /**
     * Warning and Error share one drawable and differ only in their colours.
     */
    @get:DrawableRes
    val icon: Int
        get() = when {
            this == Success -> R.drawable.ic_nes_cropped_check_filled
            this in arrayOf(Informative, Info) -> R.drawable.ic_nes_cropped_info_thick_filled
            this == Warning -> R.drawable.ic_nes_cropped_alert_thick_filled
            this == Error -> R.drawable.ic_nes_cropped_alert_thick_filled
            else -> R.drawable.ic_nes_cropped_check_filled
        }

}
