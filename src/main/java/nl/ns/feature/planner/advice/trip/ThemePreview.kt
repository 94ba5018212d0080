/*
 * Wraps the price time deal discount preview in NesTheme so that it renders under that theme.
 */
package nl.ns.feature.planner.advice.trip

import androidx.compose.runtime.Composable
import nl.ns.nessie.theme.NesTheme

internal object ThemePreview {

    val instance: @Composable () -> Unit = {
        NesTheme {
            PriceTimeDealDiscountPreview.instance()
        }
    }
}
