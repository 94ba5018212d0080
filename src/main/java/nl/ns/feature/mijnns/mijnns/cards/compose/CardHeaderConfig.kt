package nl.ns.feature.mijnns.mijnns.cards.compose

import androidx.compose.ui.graphics.Color

/**
 * Config class for how the header of a card should look.
 */
data class CardHeaderConfig(
    val title: String,
    val subTitle: String,
    val isFavorite: Boolean,
    val backgroundColor: Color,
    val contentColor: Color,
)
