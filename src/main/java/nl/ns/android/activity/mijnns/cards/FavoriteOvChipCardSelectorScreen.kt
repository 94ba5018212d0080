/*
 * Shows a scrollable screen where the user picks one card from a list as the favourite and then
 * confirms with a save button. The screen composable lays out a heading, an explanation, one
 * tappable row per card and the button. Each row reports a tap up through onCardSelected to the
 * interaction, and the button calls onDoneSelected. Rows keep no selection state of their own: the
 * border, elevation and heart all follow each card's isFavorite flag, so a tap only changes the
 * look once the caller supplies an updated cards list.
 */
package nl.ns.android.activity.mijnns.cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.android.activity.mijnns.cards.views.displayName
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.lib.mijnns.CardType
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Rows appear in list order and nothing is deduplicated, so a repeated card shows twice. An empty
 * list still shows the heading, the explanation and the save button.
 */
@Composable
fun FavoriteOvChipCardSelectorScreen(
    modifier: Modifier = Modifier,
    interaction: FavoriteOvChipCardSelectorInteraction,
    cards: List<FavoriteOvChipCardSelectorViewModel.Card>,
) {
    // The caller's modifier is applied first, and the background, width, padding and scrolling are
    // added after it. verticalScroll keeps the save button reachable when the card list is taller
    // than the screen.
    Column(
        modifier = modifier
            .background(NesTheme.colors.bgDefault)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
    ) {
        Spacer(modifier = Modifier.height(40.dp))
        NesHeadingFullyOpaque(
            text = stringResource(id = R.string.mijn_ns_onboarding_which_card),
            style = NesTypography.headingBold4xl,
        )
        NesText(
            text = stringResource(id = R.string.mijn_ns_onboarding_multiple_cards),
            modifier = Modifier.padding(top = 16.dp, bottom = 28.dp),
            color = NesTheme.colors.textBody,
            style = NesTypography.textBase,
        )
        // Each row hands back the card it was built with, and this lambda passes that card
        // straight to the interaction.
        cards.forEach { card ->
            FavoriteCardSelector(card = card, onCardSelected = {
                interaction.onCardSelected(it)
            })
        }
        Spacer(modifier = Modifier.height(28.dp))
        // No card is passed to onDoneSelected, so a choice reaches the interaction only through
        // earlier onCardSelected calls.
        NesButton(
            text = stringResource(id = R.string.global_save),
            onClick = {
                interaction.onDoneSelected()
            },
            type = NesButtonType.primary,
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Draws one tappable row for a card and reports the tap through onCardSelected. It reads only the
 * card's type, subTitle and isFavorite.
 */
@Composable
fun FavoriteCardSelector(
    card: FavoriteOvChipCardSelectorViewModel.Card,
    onCardSelected: (FavoriteOvChipCardSelectorViewModel.Card) -> Unit,
) {
    // The whole Card is the tap target. When isFavorite is true it gets a 2.dp focusDefault border
    // and elevationSm; when false it gets a 1.dp borderAlpha border and no elevation.
    Card(
        onClick = {
            onCardSelected(card)
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        backgroundColor = NesTheme.colors.bgDefault,
        border = BorderStroke(
            width = if (card.isFavorite) 2.dp else 1.dp,
            color =
            if (card.isFavorite) {
                NesTheme.colors.focusDefault
            } else {
                NesTheme.colors.borderAlpha
            },
        ),
        elevation = if (card.isFavorite) NesLayout.elevationSm else 0.dp,
    ) {
        // Rows are at least 80.dp tall, so a card with no subtitle keeps the same height as its
        // neighbours. A card with a subtitle can grow taller.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 80.dp)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CardTypeIcon(
                type = card.type
            )
            // weight(1f) gives the text column all the width left after the type icon and the
            // heart, which pushes the heart to the row's end.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(space = 8.dp)
            ) {
                NesText(
                    text = card.type.displayName().resolve(),
                    color = NesTheme.colors.textDefault,
                    style = NesTypography.textBase,
                )
                // A subtitle that is empty or only whitespace leaves out the second line entirely
                // instead of drawing an empty one.
                if (card.subTitle.isNotBlank()) {
                    NesText(
                        text = card.subTitle,
                        style = NesTypography.textSm,
                        color = NesTheme.colors.textSubtle,
                    )
                }
            }
            HeartIcon(isFavorite = card.isFavorite)
        }
    }
}

/**
 * Because this when is used as a value and has no else branch, it must cover every CardType, so a
 * new type needs a branch here. Consumer chip cards and consumer passes share one icon, and both
 * business variants share the plain card icon. contentDescription is null because the card name
 * text next to the icon carries the meaning.
 */
@Composable
private fun CardTypeIcon(type: CardType) {
    Icon(
        painter = painterResource(
            when (type) {
                CardType.EMV -> nl.ns.nessie.icons.R.drawable.ic_nes_32x32_card_paying
                CardType.OV_CHIPCARD_BUSINESS -> nl.ns.nessie.icons.R.drawable.ic_nes_32x32_card
                CardType.OV_CHIPCARD_CONSUMER -> nl.ns.nessie.icons.R.drawable.ic_nes_32x32_card_ov_chipkaart
                CardType.OV_PAS_CONSUMER -> nl.ns.nessie.icons.R.drawable.ic_nes_32x32_card_ov_chipkaart
                CardType.OV_PAS_BUSINESS -> nl.ns.nessie.icons.R.drawable.ic_nes_32x32_card
            },
        ),
        contentDescription = null,
        modifier = Modifier.padding(end = 12.dp),
        tint = NesTheme.colors.listItemIcon,
    )
}

/**
 * Preview with four sample cards across three card types. The last card has an empty subtitle, so
 * the one-line row layout shows next to the two-line rows.
 */
@PreviewDayNight
@Composable
fun FavoriteOvChipCardSelectorScreenPreview() {
    NesTheme {
        FavoriteOvChipCardSelectorScreen(
            interaction = object : FavoriteOvChipCardSelectorInteraction {
                override fun onCardSelected(card: FavoriteOvChipCardSelectorViewModel.Card) {
                }

                override fun onDoneSelected() {
                }
            },
            cards = listOf(
                FavoriteOvChipCardSelectorViewModel.Card(
                    type = CardType.OV_CHIPCARD_CONSUMER,
                    cardNumber = "12345678",
                    subTitle = "1234 5678",
                    null,
                    false,
                ),
                FavoriteOvChipCardSelectorViewModel.Card(
                    type = CardType.OV_CHIPCARD_BUSINESS,
                    cardNumber = "09876543",
                    subTitle = "0987 6543",
                    null,
                    true,
                ),
                FavoriteOvChipCardSelectorViewModel.Card(
                    type = CardType.EMV,
                    cardNumber = "2468 0135 79",
                    subTitle = "Mijn ING Betaalpas",
                    null,
                    false,
                ),
                FavoriteOvChipCardSelectorViewModel.Card(
                    type = CardType.EMV,
                    cardNumber = "2468 0135 79",
                    subTitle = "",
                    null,
                    false,
                ),
            ),
        )
    }
}

/**
 * Preview of a single business-card row on its own, with a no-op tap handler.
 */
@PreviewDayNight
@Composable
fun FavoriteCardSelectorPreview() {
    NesTheme {
        FavoriteCardSelector(
            card = FavoriteOvChipCardSelectorViewModel.Card(
                type = CardType.OV_CHIPCARD_BUSINESS,
                cardNumber = "09876543",
                subTitle = "0987 6543",
                null,
                true,
            ),
            onCardSelected = {
            },
        )
    }
}

/**
 * Shows a filled heart tinted textDefault for the favourite and an outlined heart tinted textGhost
 * otherwise. It has no click handler, so taps on it go to the enclosing Card.
 */
@Composable
private fun HeartIcon(
    isFavorite: Boolean,
) {
    Icon(
        painter = painterResource(
            id = if (isFavorite) {
                nl.ns.nessie.icons.R.drawable.ic_nes_32x32_heart_filled
            } else {
                nl.ns.nessie.icons.R.drawable.ic_nes_32x32_heart
            },
        ),
        contentDescription = null,
        tint = if (isFavorite) {
            NesTheme.colors.textDefault
        } else {
            NesTheme.colors.textGhost
        },
    )
}
