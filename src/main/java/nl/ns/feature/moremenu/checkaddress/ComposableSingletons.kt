/*
 * Holds one composable lambda that lays out the address-check content. It is a box filled with the
 * theme's base content background, containing a top-aligned, vertically scrollable column that
 * holds CheckAddress with 16dp padding.
 */
package nl.ns.feature.moremenu.checkaddress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.nessie.theme.NesTokens

object ComposableSingletons {

    internal object CheckAddressDialogKt {
        /**
         * Held in an object, so every caller shares this same lambda instance.
         */
        val contentLambda: @Composable () -> Unit = {
            Box(
                modifier = Modifier.background(NesTokens.colors.contentBackgroundBase),
                contentAlignment = Alignment.TopStart,
            ) {
                // Scrolling keeps the address content reachable when it is taller than the
                // available height.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    CheckAddress(Modifier.padding(16.dp))
                }
            }
        }
    }
}
