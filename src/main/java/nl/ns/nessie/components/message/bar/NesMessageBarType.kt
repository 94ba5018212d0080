/*
 * Defines the kinds of message bar as an Int-backed inline value class with five named instances.
 * Each kind maps to an icon, two text styles and a color set built by
 * NesMessageBarDefaults.messageBarColors. A top-level factory turns lowercase string keys into
 * kinds. A value outside the five falls through to the else branches, which give the name
 * "Invalid", the check icon and colors with a success accent.
 */
package nl.ns.nessie.components.message.bar

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import nl.ns.nessie.components.R
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesTypography

/**
 * The wrapper compiles down to its Int. The internal constructor leaves callers in other modules
 * with only the companion instances or the string factory.
 */
@JvmInline
public value class NesMessageBarType internal constructor(private val value: Int) {
    /**
     * when compares by value equality, so a type built in this module with another Int, such as 6,
     * prints "Invalid".
     */
    override fun toString(): String = when (this) {
        Success -> "Success"
        Informative -> "Informative"
        Warning -> "Warning"
        Error -> "Error"
        ErrorHeavy -> "ErrorHeavy"
        else -> "Invalid"
    }

    /**
     * Returns a drawable resource id. Warning, Error and ErrorHeavy share the alert icon and
     * differ only in their colors.
     */
    val icon: Int
        get() = when (this) {
            Success -> R.drawable.ic_nes_32x32_check_filled
            Informative -> R.drawable.ic_nes_32x32_info_filled
            Warning -> R.drawable.ic_nes_32x32_alert_filled
            Error -> R.drawable.ic_nes_32x32_alert_filled
            ErrorHeavy -> R.drawable.ic_nes_32x32_alert_filled
            else -> R.drawable.ic_nes_32x32_check_filled
        }

    /**
     * Neither typography getter looks at the type, so every kind gets the same link and body
     * styles.
     */
    @get:Composable
    val linkTypography: TextStyle
        get() = NesTypography.textBase

    @get:Composable
    val typography: TextStyle
        get() = NesTypography.textBoldBase

    /**
     * Success, Informative and Error use one system token for accent, text and tint. Warning uses
     * the accent token for accent and tint but the default token for text.
     */
    @get:Composable
    val colors: NesMessageBarColors
        get() = when (this) {
            Success -> NesMessageBarDefaults.messageBarColors(
                accentColor = NesTokens.colors.systemSuccessDefault,
                textColor = NesTokens.colors.systemSuccessDefault,
                tintColor = NesTokens.colors.systemSuccessDefault,
            )

            Informative -> NesMessageBarDefaults.messageBarColors(
                accentColor = NesTokens.colors.systemInfoDefault,
                textColor = NesTokens.colors.systemInfoDefault,
                tintColor = NesTokens.colors.systemInfoDefault,
            )

            Warning -> NesMessageBarDefaults.messageBarColors(
                accentColor = NesTokens.colors.systemAttentionAccent,
                textColor = NesTokens.colors.systemAttentionDefault,
                tintColor = NesTokens.colors.systemAttentionAccent,
            )

            Error -> NesMessageBarDefaults.messageBarColors(
                accentColor = NesTokens.colors.systemCriticalDefault,
                textColor = NesTokens.colors.systemCriticalDefault,
                tintColor = NesTokens.colors.systemCriticalDefault,
            )

            // ErrorHeavy is the only kind that sets background, link and dismiss colors. It
            // inverts the scheme: a critical background with inverse content color on top.
            ErrorHeavy -> NesMessageBarDefaults.messageBarColors(
                accentColor = NesTokens.colors.systemCriticalDefault,
                backgroundColor = NesTokens.colors.systemCriticalDefault,
                textColor = NesTokens.colors.contentTextInverse,
                linkColor = NesTokens.colors.contentTextInverse,
                tintColor = NesTokens.colors.contentTextInverse,
                dismissColor = NesTokens.colors.contentTextInverse,
            )

            else -> NesMessageBarDefaults.messageBarColors(accentColor = NesTokens.colors.systemSuccessDefault)
        }

    /**
     * The Int values only serve to tell the kinds apart. Their declaration order here carries no
     * meaning.
     */
    public companion object {
        public val Success: NesMessageBarType = NesMessageBarType(1)
        public val Error: NesMessageBarType = NesMessageBarType(4)
        public val ErrorHeavy: NesMessageBarType = NesMessageBarType(5)
        public val Informative: NesMessageBarType = NesMessageBarType(2)
        public val Warning: NesMessageBarType = NesMessageBarType(3)

        /**
         * The lowercase aliases return the same instances. Both error and Error would compile to
         * getError, so the JvmName gives each alias getter a distinct JVM name.
         */
        @get:JvmName("geterrorAlias")
        val error: NesMessageBarType get() = Error

        @get:JvmName("getinformativeAlias")
        val informative: NesMessageBarType get() = Informative

        @get:JvmName("getsuccessAlias")
        val success: NesMessageBarType get() = Success

        @get:JvmName("getwarningAlias")
        val warning: NesMessageBarType get() = Warning
    }
}

/**
 * Matching is exact and case-sensitive: "error-heavy" gives ErrorHeavy, while "ERROR" or any
 * unknown key gives invalidResult, which defaults to Success.
 */
public fun NesMessageBarType(type: String, invalidResult: NesMessageBarType = NesMessageBarType.Success): NesMessageBarType {
    return when (type) {
        "success" -> NesMessageBarType.Success
        "error" -> NesMessageBarType.Error
        "warning" -> NesMessageBarType.Warning
        "informative" -> NesMessageBarType.Informative
        "error-heavy" -> NesMessageBarType.ErrorHeavy
        else -> invalidResult
    }
}
