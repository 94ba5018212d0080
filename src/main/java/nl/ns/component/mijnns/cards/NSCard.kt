/*
 * Shows one travel card in the Mijn NS card list, built from the state of a view model created for
 * that card. The public NSCard creates or reuses the view model and collects its state.
 * CardWithState then draws a skeleton while loading and a centred message on error. On success it
 * takes the title, subtitle, check-in caption, balance and active flag from four items. Each item
 * can be loading, failed or loaded on its own, so a card can appear partly filled in. The helper
 * extensions convert item states into NesState and map card types to design-system card types.
 */
package nl.ns.component.mijnns.cards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.component.mijnns.R
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.mijnns.cico.CicoStatus
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.MyOvChipcard.OvChipcardType
import nl.ns.nessie.components.card.NesTravelCard
import nl.ns.nessie.components.card.NesTravelCardDefaults
import nl.ns.nessie.components.card.NesTravelCardType
import nl.ns.nessie.components.form.NesErrorMessage
import nl.ns.nessie.components.loader.NesSkeleton
import nl.ns.nessie.components.loader.NesSkeletonShape
import nl.ns.nessie.fundamentals.state.NesState
import nl.ns.nessie.theme.NesTheme
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

// region NSCard
@Composable
fun NSCard(
    card: MyOvChipcard,
    onClick: () -> Unit,
) {
    // In inspection mode no view model is created. The view shows a fixed success state whose four
    // items are all loading, and clicks do nothing.
    if (LocalInspectionMode.current) {
        val defaultFallback =
            NSCardState.Success(
                CardState(
                    card = Item.Card.loading(),
                    balance = Item.Balance.loading(),
                    checkInCheckOut = Item.CheckInCheckOut.loading(),
                    product = Item.Product.loading(),
                ),
            )

        CardWithState(
            cardState = defaultFallback,
            cardType = card.type,
            onClick = { },
        )
    } else {
        // The key contains the card number, so each card gets its own view model instead of
        // sharing one. The card itself is handed to the view model as a parameter.
        val viewModel = koinViewModel<NSCardViewModel>(
            key = "NSCard_${card.cardNumber}",
            parameters = { parametersOf(card) },
        )
        // Collecting the state here makes the card recompose each time the view model emits a new
        // state.
        val state by viewModel.state.collectAsState()
        CardWithState(
            cardState = state,
            cardType = card.type,
            onClick = onClick,
        )
    }
}

/**
 * This overload takes a ready-made state instead of a card, so it needs no view model; the
 * previews below use it for the error and loading states.
 */
@Composable
internal fun NSCard(
    cardState: NSCardState,
    onClick: () -> Unit,
    type: OvChipcardType,
) {
    CardWithState(
        cardState = cardState,
        cardType = type,
        onClick = onClick,
    )
}

/**
 * Passing a null onClick makes the travel card non-clickable, and an empty lambda is handed on in
 * its place.
 */
@Composable
internal fun CardWithState(
    cardState: NSCardState,
    cardType: OvChipcardType,
    onClick: (() -> Unit)? = null,
) {
    when (cardState) {
        is NSCardState.Success -> {
            val card = cardState.cardState.card
            val product = cardState.cardState.product
            val balance = cardState.cardState.balance
            val checkInCheckout = cardState.cardState.checkInCheckOut

            // Each derived value keeps the item's non-success state. getSuccessOr supplies the
            // fallback when the card is drawn.
            val title = card.state.mapSuccessValue { it.cardName.resolve() }
            val isActive = card.state.mapSuccessValue { it.status is Status.Active }
            // The lambda returns a whole ItemState, so a loading or failed product item passes its
            // state through to the subtitle. An inactive card with a description takes that
            // description instead.
            val subTitle = card.state.mapSuccess {
                // An inactive card with a description shows that description instead of the product
                val status = it.status
                if (status is Status.InActive && status.description != null) {
                    ItemState.Success(status.description)
                } else {
                    product.state
                }
            }

            // Only CHECKIN counts as manually checked in. CHECKOUT, UNKNOWN and an item that has
            // not loaded all end up as false.
            val checkInState = checkInCheckout.state.mapSuccessValue { it == CicoStatus.CHECKIN }
            val checkInTitle = checkInCheckout.state.mapSuccessValue {
                // This when has no else branch, so it must cover every CicoStatus value; adding a
                // new status stops compilation until it gets a caption.
                when (it) {
                    CicoStatus.CHECKIN -> stringResource(id = R.string.card_checked_in_title_checked_in)
                    CicoStatus.CHECKOUT -> stringResource(id = R.string.card_checked_in_title_checked_out)
                    CicoStatus.UNKNOWN -> stringResource(id = R.string.card_checked_in_title_unknown)
                }
            }

            // Fallbacks when an item is not loaded: an empty title, not checked in, and active set
            // to true. toNesState is called with its default, so item errors show as NesState.None
            // rather than as an error message.
            NesTravelCard(
                title = title.getSuccessOr(default = ""),
                type = cardType.toNesTravelCardType(),
                modifier = Modifier.fillMaxWidth(),
                subTitle = subTitle.toNesState().resolve(),
                caption = checkInTitle.toNesState(),
                balance = balance.state.toNesState(),
                isManuallyCheckInOut = checkInState.getSuccessOr(false),
                isActive = isActive.getSuccessOr(true),
                isClickable = onClick != null,
                onCardClick = onClick ?: { },
            )
        }

        // The skeleton takes the travel card's minimum height, so the placeholder fills the same
        // space the loaded card will use.
        NSCardState.Loading -> {
            NesSkeleton(
                shape = NesSkeletonShape.Rounded,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = NesTravelCardDefaults.minHeight),
            )
        }

        is NSCardState.Error -> {
            // The box keeps the card's minimum height. The message's own align(Center) overrides
            // the box's TopStart alignment.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = NesTravelCardDefaults.minHeight),
                contentAlignment = Alignment.TopStart,
            ) {
                NesErrorMessage(
                    text = cardState.error.resolve(),
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }
    }
}

/**
 * Example: an ItemState.Error becomes NesState.None by default. With showError set to true it
 * becomes NesState.Error carrying the resolved message, or an empty string if the message is null.
 * Every call in this file uses the default.
 */
@Composable
internal fun <T> ItemState<out T>.toNesState(
    showError: Boolean = false,
): NesState<T> {
    return when (this) {
        is ItemState.Error -> {
            if (showError) {
                NesState.Error(message?.resolve().orEmpty())
            } else {
                NesState.None
            }
        }
        ItemState.Loading -> NesState.Loading
        is ItemState.Success -> NesState.Success(value)
    }
}

/**
 * Only a Success value is resolved to a String; an error message passes through unchanged.
 */
@Composable
fun NesState<out ResString>.resolve(): NesState<String> = when (this) {
    is NesState.Error -> NesState.Error(message)
    NesState.Loading -> NesState.Loading
    NesState.None -> NesState.None
    is NesState.Success -> NesState.Success(value.resolve())
}

/**
 * Consumer and OV-pas consumer cards both map to NSFlex, and the two business types both map to
 * NSBusiness. The when has no else, so a new OvChipcardType must be added here.
 */
fun OvChipcardType.toNesTravelCardType(): NesTravelCardType =
    when (this) {
        OvChipcardType.CONSUMER -> NesTravelCardType.NSFlex
        OvChipcardType.BUSINESS -> NesTravelCardType.NSBusiness
        OvChipcardType.OVPAY -> NesTravelCardType.PaymentCard
        OvChipcardType.OV_PAS_CONSUMER -> NesTravelCardType.NSFlex
        OvChipcardType.OV_PAS_BUSINESS -> NesTravelCardType.NSBusiness
    }

// endregion

// region Previews

@Composable
@PreviewDayNight
fun NSCardSuccessPreview() {
    // A fully loaded, active card that is checked in. This preview shows every part of the success
    // layout filled.
    val successState = NSCardState.Success(
        CardState(
            card = Item.Card(
                state = ItemState.Success(
                    value = CardInfo(
                        id = "123",
                        type = OvChipcardType.OV_PAS_CONSUMER,
                        status = Status.Active,
                        cardName = ResString.String("Mijn kaart"),
                        favorite = true,
                    ),
                ),
            ),
            balance = Item.Balance(state = ItemState.Success(value = 1150)),
            checkInCheckOut = Item.CheckInCheckOut(state = ItemState.Success(CicoStatus.CHECKIN)),
            product = Item.Product(state = ItemState.Success(ResString.String("Dal voordeel"))),
        ),
    )

    // The padded box gives the card some space from the preview's edges.
    NesTheme {
        Box(
            modifier = Modifier.padding(8.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // This call goes straight to CardWithState, so no view model is involved.
            CardWithState(
                cardState = successState,
                cardType = OvChipcardType.OV_PAS_CONSUMER,
                onClick = { },
            )
        }
    }
}

@Composable
@PreviewDayNight
fun NSCardSuccessItemsLoadingPreview() {
    // A success state whose balance, check-in and product items are still loading shows the
    // partly loaded card rather than the full skeleton.
    val successState = NSCardState.Success(
        CardState(
            card = Item.Card(
                state = ItemState.Success(
                    value = CardInfo(
                        id = "123",
                        type = OvChipcardType.OV_PAS_CONSUMER,
                        status = Status.Active,
                        cardName = ResString.String("NS Flex Card"),
                        favorite = true,
                    ),
                ),
            ),
            balance = Item.Balance(state = ItemState.Loading),
            checkInCheckOut = Item.CheckInCheckOut(state = ItemState.Loading),
            product = Item.Product(state = ItemState.Loading),
        ),
    )
    // Same wrapper as the fully loaded preview, so the two renderings can be compared side by
    // side.
    NesTheme {
        Box(
            modifier = Modifier.padding(8.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            CardWithState(
                cardState = successState,
                cardType = OvChipcardType.OV_PAS_CONSUMER,
                onClick = { },
            )
        }
    }
}

/**
 * The error state goes through the internal overload and shows the message box instead of a card.
 */
@PreviewDayNight
@Composable
fun NSCardStateErrorPreview() =
    NesTheme(
        content = {
            NSCard(
                cardState = NSCardState.Error(ResString.ResId(nl.ns.framework.localization.content.R.string.widget_checked_in_description_unavailable)),
                onClick = { },
                type = OvChipcardType.OV_PAS_CONSUMER,
            )
        },
    )

/**
 * The loading state shows only the rounded skeleton at the card's minimum height.
 */
@PreviewDayNight
@Composable
fun NSCardStateLoadingPreview() =
    NesTheme(
        content = {
            NSCard(
                cardState = NSCardState.Loading,
                onClick = { },
                type = OvChipcardType.OV_PAS_CONSUMER,
            )
        },
    )
// endregion
