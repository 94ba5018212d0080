/*
 * Lays out two favorite-card selectors in a column with 8dp padding, built from the same fixed
 * consumer card data. The two cards differ only in the last constructor argument, false for the
 * first and true for the second, so both variants render side by side. Tapping either card does
 * nothing.
 */
package nl.ns.feature.onboarding.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.lib.mijnns.CardType

@Composable
internal fun CardSelectorContent() {
    Column(modifier = Modifier
        .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // One card type and identical number strings feed both cards, so the final boolean is the
        // only difference.
        val type = CardType.OV_CHIPCARD_CONSUMER
        FavoriteCardSelector(
            card = FavoriteOvChipCardSelectorViewModel.Card(
                type,
                "123456789",
                "123 456 789",
                null,
                false
            ),
            onCardSelected = {
                //NOOP
            }
        )
        FavoriteCardSelector(
            card = FavoriteOvChipCardSelectorViewModel.Card(
                type,
                "123456789",
                "123 456 789",
                null,
                true
            ),
            onCardSelected = {
                //NOOP
            }
        )
    }
}
