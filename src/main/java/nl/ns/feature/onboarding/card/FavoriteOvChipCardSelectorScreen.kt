/*
 * Renders an onboarding screen where the user picks one card from a list and then saves. The
 * caller passes the cards, and each card is drawn as a tappable selector. A tap passes that card
 * to onCardSelected, and the save button calls onDoneSelected. No selection state is held here:
 * border, elevation, heart icon and accessibility state all come from each card's isFavorite flag.
 * So the highlight moves only when the caller supplies a new list with updated flags.
 */
package nl.ns.feature.onboarding.card

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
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
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Stateless screen that shows a heading, an intro line, one selector per card in list order, and a
 * save button. With an empty list, only the texts and the button appear.
 */
@Composable
fun FavoriteOvChipCardSelectorScreen(
    modifier: Modifier = Modifier,
    interaction: FavoriteOvChipCardSelectorInteraction,
    cards: List<FavoriteOvChipCardSelectorViewModel.Card>
) {
    // The caller's modifier is applied first, then background, width and padding, and scrolling
    // last. The horizontal padding therefore sits outside the scrolling content, and a long card
    // list scrolls together with the heading and the button.
    Column(
        modifier = modifier
            .background(NesTokens.colors.contentBackgroundDefault)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(40.dp))
        NesHeadingFullyOpaque(
            text = stringResource(R.string.mijn_ns_onboarding_which_card),
            style = NesTypography.headingBold4xl
        )
        NesText(
            text = stringResource(R.string.mijn_ns_onboarding_multiple_cards),
            modifier = Modifier.padding(top = 16.dp, bottom = 28.dp),
            color = NesTheme.colors.textBody,
            style = NesTypography.textBase
        )
        cards.forEach {
            // Each selector gets only a lambda that forwards the tapped card. The selector never
            // holds the interaction object.
            FavoriteCardSelector(it) { card -> interaction.onCardSelected(card) }
        }
        Spacer(modifier = Modifier.height(28.dp))
        // Save sends no card, so the receiver must track the choice from earlier onCardSelected
        // calls.
        NesButton(
            text = stringResource(R.string.global_save),
            type = NesButtonType.primary,
            onClick = { interaction.onDoneSelected() }
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Previews one card of each of four types. Only the business chip card is marked favorite, so
 * exactly one selector shows the highlighted state. Two cards share the number "12345678" but
 * differ in type.
 */
@Composable
@PreviewDayNight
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
                    couplingId = null,
                    isFavorite = false,
                ),
                FavoriteOvChipCardSelectorViewModel.Card(
                    type = CardType.OV_CHIPCARD_BUSINESS,
                    cardNumber = "09876543",
                    subTitle = "0987 6543",
                    couplingId = null,
                    isFavorite = true,
                ),
                FavoriteOvChipCardSelectorViewModel.Card(
                    type = CardType.EMV,
                    cardNumber = "2468 0135 79",
                    subTitle = "Mijn ING Betaalpas",
                    couplingId = null,
                    isFavorite = false,
                ),
                FavoriteOvChipCardSelectorViewModel.Card(
                    type = CardType.OV_PAS_CONSUMER,
                    cardNumber = "12345678",
                    subTitle = "1234 5678",
                    couplingId = null,
                    isFavorite = false,
                )
            )
        )
    }
}

/**
 * Previews a single selected card in isolation, showing the 2dp border, the elevation and the
 * filled heart.
 */
@Composable
@PreviewDayNight
fun FavoriteCardSelectorPreview() {
    NesTheme {
        FavoriteCardSelector(
            card = FavoriteOvChipCardSelectorViewModel.Card(
                type = CardType.OV_PAS_CONSUMER,
                cardNumber = "09876543",
                subTitle = "0987 6543",
                couplingId = null,
                isFavorite = true,
            ),
            onCardSelected = {}
        )
    }
}

/**
 * Draws one card as a selectable tile. Every visual difference depends only on card.isFavorite. A
 * click returns the same card object it was given, unchanged.
 */
@Composable
fun FavoriteCardSelector(
    card: FavoriteOvChipCardSelectorViewModel.Card,
    onCardSelected: (FavoriteOvChipCardSelectorViewModel.Card) -> Unit,
) {
    // A favorite gets a 2dp border in the focus colour and small elevation. Any other card gets a
    // 1dp alpha border and stays flat, so the chosen tile stands out without changing its layout
    // size.
    val strokeWidth = if (card.isFavorite) {
        2.dp
    } else {
        1.dp
    }
    val strokeColor = if (card.isFavorite) {
        NesTheme.colors.focusDefault
    } else {
        NesTheme.colors.borderAlpha
    }
    val elevation = if (card.isFavorite) {
        NesLayout.elevationSm
    } else {
        0.dp
    }

    Card(
        onClick = {
            onCardSelected(card)
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .semantics(mergeDescendants = false) {
                // Accessibility services treat the tile as a radio button. Its toggle state is On
                // when isFavorite is true and Off otherwise, matching the visual highlight.
                role = Role.RadioButton
                toggleableState = ToggleableState(card.isFavorite)
            },
        border = BorderStroke(strokeWidth, strokeColor),
        elevation = elevation,
        backgroundColor = NesTokens.colors.contentBackgroundDefault,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 80.dp)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CardTypeIcon(card.type)
            // weight(1f) gives the text column all width left after the type icon. This pushes the
            // heart icon to the trailing edge, and long subtitles wrap instead of displacing it.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                NesText(
                    text = card.type.displayName().resolve(),
                    color = NesTheme.colors.textDefault,
                    style = NesTypography.textBase
                )
                // A blank subtitle, empty or only spaces, adds no second line, so the tile shows
                // just the card type name.
                if (card.subTitle.isNotBlank()) {
                    NesText(
                        text = card.subTitle,
                        color = NesTheme.colors.textSubtle,
                        style = NesTypography.textSm
                    )
                }
            }

            HeartIcon(card.isFavorite)
        }
    }
}

/**
 * The when covers every CardType value without an else branch. Adding a new type therefore forces
 * a choice of icon here. Both OV pas types and the business chip card share the generic card icon.
 * The consumer chip card has its own icon, and EMV uses the paying icon.
 */
@Composable
private fun CardTypeIcon(type: CardType) {
    val icon = when (type) {
        CardType.OV_PAS_CONSUMER,
        CardType.OV_PAS_BUSINESS -> nl.ns.nessie.icons.R.drawable.ic_nes_32x32_card
        CardType.OV_CHIPCARD_CONSUMER -> nl.ns.nessie.icons.R.drawable.ic_nes_32x32_card_ov_chipkaart
        CardType.OV_CHIPCARD_BUSINESS -> nl.ns.nessie.icons.R.drawable.ic_nes_32x32_card
        CardType.EMV -> nl.ns.nessie.icons.R.drawable.ic_nes_32x32_card_paying
    }

    // The icon has no content description because the type name next to it already gives the same
    // information.
    Icon(
        painter = painterResource(id = icon),
        contentDescription = null,
        modifier = Modifier.padding(end = 12.dp),
        tint = NesTheme.colors.listItemIcon
    )
}

/**
 * A favorite shows a filled heart in the default text colour. Otherwise the heart is an outline in
 * the ghost colour. Like the type icon, it carries no content description, since the tile's toggle
 * state already announces the selection.
 */
@Composable
private fun HeartIcon(isFavorite: Boolean) {
    val heartIcon = if (isFavorite) {
        nl.ns.nessie.icons.R.drawable.ic_nes_32x32_heart_filled
    } else {
        nl.ns.nessie.icons.R.drawable.ic_nes_32x32_heart
    }
    val tintColor = if (isFavorite) {
        NesTheme.colors.textDefault
    } else {
        NesTheme.colors.textGhost
    }

    Icon(
        painter = painterResource(heartIcon),
        contentDescription = null,
        tint = tintColor
    )
}
