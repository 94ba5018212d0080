/*
 * Holds a composable lambda that lays out two FavoriteCardSelector rows for the same sample
 * consumer OV-chipcard. The rows sit in a column with 8 dp padding, top-arranged and
 * start-aligned.
 */
package nl.ns.android.activity.mijnns.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.lib.mijnns.CardType

/**
 * The suppression allows the backtick name containing a hyphen.
 */
@Suppress("IllegalIdentifier")
internal object FavoriteOvChipCardSelectorSingletons {
    // Shows one non-favorite and one favorite sample card
    internal val `lambda-1`: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The empty trailing lambda means a tap on either row does nothing.
            FavoriteCardSelector(
                card = FavoriteOvChipCardSelectorViewModel.Card(
                    type = CardType.OV_CHIPCARD_CONSUMER,
                    "123456789",
                    "123 456 789",
                    null,
                    false
                )
            ) {}
            // This card differs from the first only in its last argument, true instead of false.
            FavoriteCardSelector(
                card = FavoriteOvChipCardSelectorViewModel.Card(
                    type = CardType.OV_CHIPCARD_CONSUMER,
                    "123456789",
                    "123 456 789",
                    null,
                    true
                )
            ) {}
        }
    }
}
