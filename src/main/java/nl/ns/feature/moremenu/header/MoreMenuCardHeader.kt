/*
 * Renders the card section of the more menu: a header row with a title and an optional link,
 * followed by either the user's card or an empty-state tile. MoreMenuCardHeader branches on
 * CardHeaderState and wraps each branch in MoreMenuItem, which places MoreMenuHeader above the
 * branch's content. Every user action becomes a CardHeaderClickEvent passed to the single
 * onCardHeaderItemClick callback of MoreMenuCardHeaderInteraction, so the caller decides what each
 * click does. Nothing is remembered here; what is drawn follows from the state argument on each
 * recomposition. The previews use a no-op interaction and a fixed sample card state.
 */
package nl.ns.feature.moremenu.header

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.ns.component.mijnns.cards.CardInfo
import nl.ns.component.mijnns.cards.CardState
import nl.ns.component.mijnns.cards.Item
import nl.ns.component.mijnns.cards.ItemState
import nl.ns.component.mijnns.cards.NSCard
import nl.ns.component.mijnns.cards.NSCardState
import nl.ns.component.mijnns.cards.Status
import nl.ns.feature.moremenu.legacy.MoreMenuCard
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewAccessibility
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.mijnns.cico.CicoStatus
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.image.NesImage
import nl.ns.nessie.components.image.NesImageAspectRatio
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.components.tile.NesTileContainer
import nl.ns.nessie.components.tile.NesTileContainerDensity
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * Only the HasCards branch gives its header a link ("add card"). LoggedOut and NoCards build
 * CardsHeader without a headerLink and put their action in the empty-state button instead.
 */
@Composable
internal fun MoreMenuCardHeader(
    state: CardHeaderState,
    interaction: MoreMenuCardHeaderInteraction
) {
    // The header link here and the NoCards button below both send AddCard, so both lead the caller
    // to the same handling.
    fun onAddCardClick() = interaction.onCardHeaderItemClick(CardHeaderClickEvent.AddCard)

    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // HasCards needs `is` because its subtypes (Card, CardWithState) carry data. LoggedOut and
        // NoCards are compared by equality.
        when (state) {
            is CardHeaderState.HasCards -> MoreMenuItem(
                header = Header.CardsHeader(
                    headerLink = HeaderLink(title = ResString.ResId(R.string.more_menu_card_header_add_card)) {
                        onAddCardClick()
                    }
                )
            ) {
                // Inside this branch state is smart-cast to HasCards, so this call resolves to the
                // Card overload that takes the state, not the one that takes a count.
                Card(state, interaction)
            }

            // A logged-out user gets the LoggedOut texts and a button that sends Login.
            CardHeaderState.LoggedOut -> MoreMenuItem(header = Header.CardsHeader()) {
                EmptyState(
                    data = MoreMenuCardHeaderEmptyData.LoggedOut,
                    onButtonClick = { interaction.onCardHeaderItemClick(CardHeaderClickEvent.Login) }
                )
            }

            CardHeaderState.NoCards -> MoreMenuItem(header = Header.CardsHeader()) {
                EmptyState(
                    data = MoreMenuCardHeaderEmptyData.NoCards,
                    onButtonClick = { interaction.onCardHeaderItemClick(CardHeaderClickEvent.AddCard) }
                )
            }
        }
    }
}

/**
 * Builds NSCard from whichever HasCards subtype arrives. Card passes a ready card; CardWithState
 * passes a card state plus its type. Both send the same Card(cardId) event, so the handler cannot
 * tell which form was shown. The frame and footer come from the count-based overload.
 */
@Composable
internal fun Card(state: CardHeaderState.HasCards, interaction: MoreMenuCardHeaderInteraction) {
    // The Int first argument and the trailing lambda select the count-based overload below;
    // totalCardCount decides the footer.
    Card(state.totalCardCount, interaction) {
        when (state) {
            is CardHeaderState.HasCards.Card -> NSCard(
                card = state.card,
                onClick = {
                    interaction.onCardHeaderItemClick(CardHeaderClickEvent.Card(state.cardId))
                }
            )

            is CardHeaderState.HasCards.CardWithState -> NSCard(
                cardState = state.cardState,
                onClick = {
                    interaction.onCardHeaderItemClick(CardHeaderClickEvent.Card(state.cardId))
                },
                type = state.cardType
            )
        }
    }
}

/**
 * Puts content in a MoreMenuCard and adds a footer chosen by cardCount. Example: with 1 the footer
 * is a 16dp spacer. With 3 it is a 4dp spacer, then a "view all" item whose plural subtitle uses 3
 * both to pick the quantity form and as the format argument. With 0 or less no footer is drawn,
 * and the column's 4dp bottom padding is the only space below the content.
 */
@Composable
internal fun Card(
    cardCount: Int,
    interaction: MoreMenuCardHeaderInteraction,
    content: @Composable ColumnScope.() -> Unit
) {
    fun onViewAllClick() = interaction.onCardHeaderItemClick(CardHeaderClickEvent.AllCards)

    MoreMenuCard {
        Column(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 4.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The inner column adds 16dp side padding and centres the card horizontally. The
            // footer stays in the outer column and uses its full width.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                content()
            }

            // A single card only gets spacing; several cards get a "view all" item
            if (cardCount == 1) {
                Spacer(modifier = Modifier.height(16.dp))
            } else if (cardCount > 1) {
                Spacer(modifier = Modifier.height(4.dp))
                // Merging descendants lets accessibility services read the label, subtitle and
                // icons as one element with the Button role, matching the clickable area that
                // sends AllCards.
                NesListItem(
                    label = stringResource(R.string.more_menu_card_header_view_all_cards),
                    modifier = Modifier
                        .semantics(mergeDescendants = true) {
                            role = Role.Button
                        }
                        .clickable {
                            onViewAllClick()
                        },
                    subtitle = pluralStringResource(R.plurals.more_menu_card_header_card_count, cardCount, cardCount),
                    startIcon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_card,
                    endIcon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_chevron_right,
                )
            }
        }
    }
}

/**
 * The same tile serves both LoggedOut and NoCards. The title, message and button text are resolved
 * from data's ResStrings, and the button's type and icon also come from data. onButtonClick goes
 * straight to NesButton, so the caller picks the event.
 */
@Composable
internal fun EmptyState(
    data: MoreMenuCardHeaderEmptyData,
    onButtonClick: () -> Unit
) {

    MoreMenuCard {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The image and texts sit in one row above the button; the tile itself has no
            // elevation, the card around it gives the background.
            NesTileContainer(
                modifier = Modifier.fillMaxWidth(),
                elevation = 0.dp,
                density = NesTileContainerDensity.Default,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The image has no contentDescription, so screen readers skip it and the texts
                    // carry the meaning. Its own CenterVertically alignment overrides the row's
                    // Top alignment, so the 64dp square sits centred next to the text column.
                    NesImage(
                        painter = painterResource(id = nl.ns.feature.moremenu.R.drawable.card_header_icon),
                        text = null,
                        contentDescription = null,
                        modifier = Modifier
                            .size(64.dp)
                            .align(Alignment.CenterVertically),
                        ratio = NesImageAspectRatio.Square
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The title is shown in strong body type and the message beneath it in
                        // subdued caption type.
                        NesText(
                            text = data.title.resolve(),
                            style = NesTokens.typography.bodyDefaultStrong
                        )
                        NesText(
                            text = data.message.resolve(),
                            style = NesTokens.typography.caption,
                            color = NesTokens.colors.contentTextSubdued
                        )
                    }
                }
                NesButton(
                    text = data.buttonTitle.resolve(),
                    type = data.buttonType,
                    onClick = onButtonClick,
                    icon = data.buttonIconRes
                )
            }
        }
    }
}

/**
 * Renders the LoggedOut state in the Dutch locale. The extra annotations add accessibility and
 * day/night variants.
 */
@Composable
@PreviewAccessibility
@PreviewDayNight
@Preview(locale = "nl")
fun MoreMenuCardHeaderLoggedOutPreview() {
    NesTheme {
        MoreMenuCardHeader(
            state = CardHeaderState.LoggedOut,
            interaction = emptyInteraction
        )
    }
}

/**
 * Renders the NoCards state in the same preview variants as the LoggedOut one.
 */
@Composable
@PreviewAccessibility
@PreviewDayNight
@Preview(locale = "nl")
fun MoreMenuCardHeaderNoCardsPreview() {
    NesTheme {
        MoreMenuCardHeader(
            state = CardHeaderState.NoCards,
            interaction = emptyInteraction
        )
    }
}

/**
 * With totalCardCount 1, the footer is only the 16dp spacer and no "view all" item appears.
 */
@Composable
@Preview(locale = "nl")
@PreviewDayNight
fun MoreMenuCardHeaderSingleCardPreview() {
    NesTheme {
        MoreMenuCardHeader(
            state = CardHeaderState.HasCards.CardWithState(
                cardState = dummyConsumerCardNSCardState,
                cardType = MyOvChipcard.OvChipcardType.CONSUMER,
                totalCardCount = 1,
                cardId = "123"
            ),
            interaction = emptyInteraction
        )
    }
}

/**
 * Shows the same single-card state as the previous preview, with accessibility variants added.
 */
@Composable
@PreviewAccessibility
@PreviewDayNight
@Preview(locale = "nl")
fun MoreMenuCardHeaderCardPreview() {
    NesTheme {
        MoreMenuCardHeader(
            state = CardHeaderState.HasCards.CardWithState(
                cardState = dummyConsumerCardNSCardState,
                cardType = MyOvChipcard.OvChipcardType.CONSUMER,
                totalCardCount = 1,
                cardId = "123"
            ),
            interaction = emptyInteraction
        )
    }
}

/**
 * Discards every click event, so the previews can render without a real handler.
 */
internal val emptyInteraction = object : MoreMenuCardHeaderInteraction {
    override fun onCardHeaderItemClick(cardHeaderClickEvent: CardHeaderClickEvent) = Unit
}

/**
 * The row is at least 48dp tall and centres its children vertically. When a link is present, the
 * weighted spacer takes the free width and pushes the link to the end edge. Without a link, the
 * title is drawn alone.
 */
@Composable
internal fun MoreMenuHeader(
    header: Header
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            NesHeading(
                text = header.title.resolve(),
                style = NesTokens.typography.heading4.toTextStyle(),
                color = NesTokens.colors.contentTextDefault
            )
            // A null link adds nothing after the title, which is the case for the LoggedOut and
            // NoCards headers.
            header.link?.let {
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 2.dp)
                )
                // The link's onClick invokes the lambda passed to HeaderLink (e.g. the
                // "add card" click in MoreMenuCardHeader).
                NesLinkButton(
                    text = it.title.resolve(),
                    onClick = {
                        it.onClick()
                    }
                )
            }
        }
    }
}

/**
 * Stacks the header above the content. The modifier applies only to the outer column, not to the
 * header or the content.
 */
@Composable
internal fun MoreMenuItem(
    modifier: Modifier = Modifier,
    header: Header,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MoreMenuHeader(header)
        content()
    }
}

/**
 * Fixed successful card state for the previews. Every item is in the Success state, and its id
 * "123" equals the cardId the card previews pass, so clicking would report that id.
 */
internal val dummyConsumerCardNSCardState = NSCardState.Success(
    cardState = CardState(
        card = Item.Card(
            state = ItemState.Success(
                value = CardInfo(
                    id = "123",
                    type = MyOvChipcard.OvChipcardType.CONSUMER,
                    status = Status.Active,
                    cardName = ResString.String("Card Name"),
                    favorite = true
                )
            )
        ),
        balance = Item.Balance(
            state = ItemState.Success(
                value = 185
            )
        ),
        checkInCheckOut = Item.CheckInCheckOut(
            state = ItemState.Success(
                value = CicoStatus.CHECKIN
            )
        ),
        product = Item.Product(
            state = ItemState.Success(ResString.String("Product"))
        )
    )
)
