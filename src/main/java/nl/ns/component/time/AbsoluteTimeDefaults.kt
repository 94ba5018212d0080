/*
 * Supplies ready-made AbsoluteTimeStyle instances that differ only in the two theme colours and
 * four text styles passed to DefaultTimeType. Primary uses bold typography with the default and
 * subtle colours. Secondary uses plain typography with the strong and subtle colours, and tertiary
 * uses plain typography with the subtle and gentle colours. Each builder is composable and reads
 * the theme tokens when called.
 */
package nl.ns.component.time

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesTypography

object AbsoluteTimeDefaults {

    /**
     * The third argument is the time style; the overload below replaces only that one.
     */
    @Composable
    fun primaryStyle(): AbsoluteTimeStyle = DefaultTimeType(
        NesTokens.colors.contentTextDefault,
        NesTokens.colors.contentTextSubtle,
        NesTypography.textBoldBase,
        NesTypography.textBoldSm,
        NesTypography.textBoldSm,
        NesTypography.textBoldSm,
    )

    /**
     * The primary colours with another text style for the time, such as [TimeTextStyleSmall].
     */
    @Composable
    fun primaryStyle(timeStyle: TextStyle): AbsoluteTimeStyle = DefaultTimeType(
        NesTokens.colors.contentTextDefault,
        NesTokens.colors.contentTextSubtle,
        timeStyle,
        NesTypography.textBoldSm,
        NesTypography.textBoldSm,
        NesTypography.textBoldSm,
    )

    /**
     * Same text sizes as primary but not bold: base for the time, small for the rest.
     */
    @Composable
    fun secondaryStyle(): AbsoluteTimeStyle = DefaultTimeType(
        NesTokens.colors.contentTextStrong,
        NesTokens.colors.contentTextSubtle,
        NesTypography.textBase,
        NesTypography.textSm,
        NesTypography.textSm,
        NesTypography.textSm,
    )

    /**
     * Keeps secondary's text styles and uses the subtle and gentle colours instead.
     */
    @Composable
    fun tertiaryStyle(): AbsoluteTimeStyle = DefaultTimeType(
        NesTokens.colors.contentTextSubtle,
        NesTokens.colors.contentTextGentle,
        NesTypography.textBase,
        NesTypography.textSm,
        NesTypography.textSm,
        NesTypography.textSm,
    )
}

/**
 * The small text style for a time, for rows with little room.
 */
val TimeTextStyleSmall: TextStyle = NesTypography.textBoldSm
