/*
 * Supplies default slider border widths and colors, each wrapping its arguments in a Default
 * implementation of NesSliderBorderWidths or NesSliderColors that the slider then queries per
 * state.
 */
package nl.ns.nessie.components.form

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.nessie.theme.NesTokens

object NesSliderDefaults {

    /**
     * Without arguments the inactive border is 1.dp and the active one 2.dp, and callers can
     * override either one independently.
     */
    @Composable
    fun borders(
        inactiveWidth: Dp = 1.dp,
        activeWidth: Dp = 2.dp,
    ): NesSliderBorderWidths = DefaultNesSliderBorderWidths(
        inactiveWidth = inactiveWidth,
        activeWidth = activeWidth,
    )

    /**
     * Parameter names differ from the implementation's: trackBorderColor becomes
     * trackDisabledActiveColor, trackEnabledColor becomes trackInactiveColor and minMaxColor
     * becomes minMaxLabelColor. By default the disabled thumb dot matches thumbColor, and the
     * enabled and disabled tracks share one token.
     */
    @Composable
    fun colors(
        thumbColor: Color = NesTokens.colors.contentBackgroundAlt,
        thumbDotDisabledColor: Color = thumbColor,
        thumbDotEnabledColor: Color = NesTokens.applied.interactionColorActive,
        thumbBorderDisabledColor: Color = NesTokens.applied.formColorBorder,
        thumbBorderEnabledColor: Color = NesTokens.applied.interactionColorActive,
        trackDisabledColor: Color = NesTokens.colors.contentBackgroundAlphaStrong,
        trackEnabledColor: Color = NesTokens.colors.contentBackgroundAlphaStrong,
        trackBorderColor: Color = NesTokens.applied.interactionColorActive,
        trackActiveColor: Color = NesTokens.applied.interactionColorActive,
        minMaxColor: Color = NesTokens.colors.contentTextAlphaSubtle,
    ): NesSliderColors = DefaultNesSliderColors(
        thumbColor = thumbColor,
        thumbDotDisabledColor = thumbDotDisabledColor,
        thumbDotEnabledColor = thumbDotEnabledColor,
        thumbBorderDisabledColor = thumbBorderDisabledColor,
        thumbBorderEnabledColor = thumbBorderEnabledColor,
        trackDisabledColor = trackDisabledColor,
        trackDisabledActiveColor = trackBorderColor,
        trackInactiveColor = trackEnabledColor,
        trackActiveColor = trackActiveColor,
        minMaxLabelColor = minMaxColor,
    )

}
