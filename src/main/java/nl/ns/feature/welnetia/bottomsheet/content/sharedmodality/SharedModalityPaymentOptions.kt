/*
 * Builds the Compose bottom-sheet content for picking a payment card. It shows an empty-state
 * sheet with link buttons when no card is available, a sheet listing the cards with an info box
 * linking to MijnNS, and a footer button that starts a ride with the chosen card. Every user
 * action goes out through the callbacks of a PaymentOptionsInteraction. The sheets do not track
 * which card is selected; they only read the `selected` flag on each PaymentButtonInfo. Domain
 * PaymentMethodInfo values are mapped to PaymentMethodUIInfo before they reach these composables.
 */
package nl.ns.feature.welnetia.bottomsheet.content.sharedmodality

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.sharedmodality.domain.common.DeeplinkUrls
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.CardType
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.EmptyListMessage
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.UrlType
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.PaymentMethodInfo
import nl.ns.nessie.accompanist.payment.PaymentBottomSheet
import nl.ns.nessie.accompanist.payment.PaymentButtonInfo
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.highlightbox.NesHighlightBox
import nl.ns.nessie.components.highlightbox.NesHighlightBoxType
import nl.ns.nessie.icons.getNesIcon
import nl.ns.nessie.theme.NesTheme

/**
 * Every button in the empty-state sheet gets this same tag, so a message with several buttons
 * yields several nodes with one tag.
 */
const val NEARBY_ME_NO_PAYMENT_METHODS_FRONT_SHEET_BUTTON = "nearby_me_no_payment_methods_front_sheet_button"

/**
 * Preview sample that is not selected. The `takeLast(4)` call keeps only the last four characters
 * of the number for display, "4724" here, while `fullCardNumber` keeps the whole string.
 */
private val nsFlexPaymentMethod = PaymentMethodUIInfo(
    paymentButtonInfo = PaymentButtonInfo(
        title = "Flex Card",
        cardImageUrl = "https://images.example/card-poc.jpg",
        selected = false,
        subTitle = "J. Jansen",
        cardNumberText = "3528049900104724".takeLast(4),
        cardNumberColor = "blue-900",
        cardNumberVisible = true
    ),
    fullCardNumber = "3528049900104724",
    cardType = CardType.FLEX
)

/**
 * The only preview sample with `selected = true`. In the multiple-card preview it is the card
 * shown as chosen.
 */
private val nsBusinessCardPaymentMethod = PaymentMethodUIInfo(
    paymentButtonInfo = PaymentButtonInfo(
        title = "Business Card",
        cardImageUrl = "https://images.example/card-poc.jpg",
        selected = true,
        subTitle = "J. Jansen",
        cardNumberText = "3528049900104725".takeLast(4),
        cardNumberColor = "gray-300",
        cardNumberVisible = true
    ),
    fullCardNumber = "3528049900104725",
    cardType = CardType.NSBC
)

/**
 * Previews the empty state with a single primary link button and no cards.
 */
@PreviewDayNight
@Composable
fun NoAvailablePaymentMethodsPreview() {
    NesTheme {
        NoAvailablePaymentOptions(
            emptyListMessage = EmptyListMessage(
                title = "Helaas! Je hebt geen fietsen meer over.",
                text = "Probeer het later nog eens of kies voor een ander vervoermiddel.",
                buttons = listOf(
                    EmptyListMessage.Button(
                        title = "Bekijk andere fietsaanbieders",
                        iconLeading = "arrow-up-right-from-square",
                        variant = "primary",
                        link = "https://bikes.example/rentals",
                        type = UrlType.HREF
                    ),
                )
            ),
            paymentOptionsInteraction = PaymentOptionsInteraction()
        )
    }
}

@PreviewDayNight
@Composable
fun OneAvailablePaymentMethodPreview() {
    NesTheme {
        PaymentOptions(
            paymentMethodsInfo = listOf(nsFlexPaymentMethod),
            paymentOptionsInteraction = PaymentOptionsInteraction(),
            modalityName = "Example Bikes"
        )
    }
}

/**
 * With two cards the size check in PaymentOptions passes, so this preview shows the plural title
 * and the subtitle naming the modality.
 */
@PreviewDayNight
@Composable
fun MultipleAvailablePaymentMethodsPreview() {
    NesTheme {
        PaymentOptions(
            paymentMethodsInfo = listOf(nsFlexPaymentMethod, nsBusinessCardPaymentMethod),
            paymentOptionsInteraction = PaymentOptionsInteraction(),
            modalityName = "Example Bikes"
        )
    }
}

@PreviewDayNight
@Composable
fun PaymentOptionsFooterPreview() {
    NesTheme {
        PaymentOptionsFooter(PaymentOptionsInteraction(), listOf(nsFlexPaymentMethod))
    }
}

/**
 * Renders the sheet used when there are no cards. Its title and body text come from the message,
 * and its options list is empty. The only content is one button per entry in
 * `emptyListMessage.buttons`. When the message has no buttons, the sheet shows just the text and
 * the close action.
 */
@Composable
internal fun NoAvailablePaymentOptions(
    emptyListMessage: EmptyListMessage,
    paymentOptionsInteraction: PaymentOptionsInteraction,
) {
    val coroutineScope = rememberCoroutineScope()
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        PaymentBottomSheet(
            title = emptyListMessage.title,
            { },
            bodyText = emptyListMessage.text,
            onCloseClicked = { paymentOptionsInteraction.onCloseButtonClicked() },
            options = emptyList(),
        ) {
            // The variant string maps to a button type, and any unknown value falls back to
            // primary: "ghost" gives primary. An icon is looked up by name only when `iconLeading`
            // is not null. On click, the link is passed on with a null second value first, and
            // only then is the sheet closed.
            emptyListMessage.buttons.forEach { button ->
                NesButton(
                    text = button.title,
                    modifier = Modifier.testTag(NEARBY_ME_NO_PAYMENT_METHODS_FRONT_SHEET_BUTTON),
                    icon = button.iconLeading?.let { getNesIcon(LocalContext.current, it) },
                    type = when (button.variant) {
                        "tertiary" -> NesButtonType.tertiary
                        "secondary" -> NesButtonType.secondary
                        "primary" -> NesButtonType.primary
                        "brand" -> NesButtonType.brand
                        else -> NesButtonType.primary
                    },
                    onClick = {
                        paymentOptionsInteraction.onDeepLinkButtonClicked(
                            DeeplinkUrls(button.link, null),
                        )
                        paymentOptionsInteraction.onCloseButtonClicked()
                    }
                )
            }
        }
    }
}

@Composable
internal fun PaymentOptions(
    paymentMethodsInfo: List<PaymentMethodUIInfo>,
    modalityName: String,
    paymentOptionsInteraction: PaymentOptionsInteraction,
) {
    // The count decides the header. Two or more cards give the plural title and a subtitle filled
    // with `modalityName`. One card, or an empty list, gives the singular title and no subtitle.
    val headerRes = if (paymentMethodsInfo.size > 1) {
        R.string.welnetia_payment_method_title_multiple
    } else {
        R.string.welnetia_payment_method_title_single
    }

    val descriptionRes: String? = if (paymentMethodsInfo.size > 1) {
        stringResource(R.string.welnetia_payment_methods_subtitle, modalityName)
    } else {
        null
    }

    // The options keep the list order and each card's `selected` flag. Taps on an option go to the
    // empty lambda, so selection changes must happen outside this composable.
    PaymentBottomSheet(
        title = stringResource(headerRes),
        { },
        subTitle = descriptionRes,
        onCloseClicked = { paymentOptionsInteraction.onCloseButtonClicked() },
        options = paymentMethodsInfo.map { it.paymentButtonInfo }
    ) {
        // The info box's link sends the user to the MijnNS destination, where they can set up
        // another card.
        NesHighlightBox(
            text = stringResource(id = R.string.welnetia_payment_methods_pay_with_other_card_description),
            linkText = stringResource(id = R.string.welnetia_payment_methods_pay_with_other_card_link_text),
            onLinkClick = { paymentOptionsInteraction.onNavigateTo(MijnNSDestination.MijnNS) },
            type = NesHighlightBoxType.Info
        )
    }
}

/**
 * Needs at least one option with `selected = true`. With none, `first` throws
 * NoSuchElementException when the button is clicked. With several, the earliest in the list wins.
 */
@Composable
internal fun PaymentOptionsFooter(
    paymentOptionsInteraction: PaymentOptionsInteraction,
    paymentOptions: List<PaymentMethodUIInfo>
) {
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // On click the sheet is closed before the selected card is converted and handed to
        // `onStartMyRideClicked`. Both callbacks run within the same click.
        NesButton(
            text = stringResource(id = R.string.welnetia_payment_methods_start_my_ride_button_title),
            onClick = {
                paymentOptionsInteraction.onCloseButtonClicked()
                val selectedPaymentMethod =
                    paymentOptions
                        .first { it.paymentButtonInfo.selected }
                        .toSelectedPaymentMethod()

                paymentOptionsInteraction.onStartMyRideClicked(selectedPaymentMethod)
            }
        )
    }
}

/**
 * Copies the display fields into PaymentButtonInfo one to one. The full card number, card type and
 * `startBookingActionData` go onto PaymentMethodUIInfo beside it. The preview samples leave
 * `startBookingActionData` unset.
 */
fun PaymentMethodInfo.toPaymentMethodUIInfo(): PaymentMethodUIInfo = PaymentMethodUIInfo(
    paymentButtonInfo = PaymentButtonInfo(
        title = title,
        cardImageUrl = cardImageUrl,
        selected = selected,
        subTitle = subTitle,
        cardNumberText = cardNumberText,
        cardNumberColor = cardNumberColor,
        cardNumberVisible = cardNumberVisible
    ),
    fullCardNumber = fullCardNumber,
    cardType = cardType,
    startBookingActionData = startBookingActionData
)
