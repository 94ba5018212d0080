/*
 * Renders the taxi booking overview from a BookingOverviewViewModel.State and reports user actions
 * through a BookingDetailsScreenInteraction, without holding any state of its own. From top to
 * bottom it shows an optional success or error inline message, the title, the trip price, a
 * divider and, when the state allows it, the order button. System back and the toolbar back arrow
 * both end in onBackButtonClicked. The three previews show the plain, failed and confirmed states.
 */
package nl.ns.feature.taxi.ui.bookingdetails

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.feature.taxi.domain.model.Action
import nl.ns.feature.taxi.domain.model.BookingOverviewModel
import nl.ns.feature.taxi.domain.model.Button
import nl.ns.feature.taxi.domain.model.TripPrice
import nl.ns.feature.taxi.ui.common.TaxiScreen
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.components.price.NesPrice
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Draws whatever state it is given, so it redraws whenever the view model emits a new State; the
 * previews rely on the default interaction.
 */
@Composable
fun BookingDetailsScreen(
    state: BookingOverviewViewModel.State,
    interaction: BookingDetailsScreenInteraction = BookingDetailsScreenInteraction()
) {
    // Intercepts the system back gesture while this screen is composed, so it takes the same path
    // as the toolbar arrow below instead of the default back behaviour.
    BackHandler {
        interaction.onBackButtonClicked()
    }

    TaxiScreen(
        flowTitle = state.screen.flowTitle,
        onBackButtonClicked = interaction.onBackButtonClicked
    ) {
        Column(
            modifier = Modifier
                .padding(all = 16.dp),
            verticalArrangement = Arrangement.spacedBy(space = 24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The message block is present only when inlineMessage is non-null; the preview states
            // use it for a failed or a placed reservation.
            state.inlineMessage?.let {
                // Read here in composable scope because the semantics block below does not run in
                // composition and cannot read LocalContext itself, so it resolves the texts with
                // this captured context.
                val context = LocalContext.current
                NesMessageInline(
                    type = when (it.type) {
                        BookingOverviewViewModel.ButtonType.SUCCESS -> NesMessageInlineType.Success
                        BookingOverviewViewModel.ButtonType.ERROR -> NesMessageInlineType.Error
                    },
                    heading = it.label.resolve(),
                    text = it.subtext.resolve(),
                    buttonText = it.buttonLabel?.resolve(),
                    onButtonClick = { interaction.onInlineMessageButtonClicked(it.action) },
                    modifier =
                        Modifier.clearAndSetSemantics {
                            // The description joins the resolved texts and skips a missing
                            // buttonLabel; clearAndSetSemantics drops the child semantics, so this
                            // string is all a screen reader gets for the message.
                            contentDescription = listOfNotNull(it.label, it.subtext, it.buttonLabel)
                                .joinToString(" ") { text -> text.resolve(context) }
                            // Assertive makes screen readers announce the message as soon as it
                            // appears or changes, interrupting other speech.
                            liveRegion = LiveRegionMode.Assertive
                        }
                )
            }

            NesHeadingFullyOpaque(
                text = state.screen.title,
                style = NesTypography.headingBold4xl
            )

            // SpaceBetween across the full width keeps the price label at the start and the amount
            // at the end, whatever their lengths.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                NesText(
                    text = state.screen.tripPrice.text,
                    style = NesTypography.textBoldBase,
                    color = NesTheme.colors.textDefault
                )
                // The amount comes in whole cents, for example 99995 in the previews, and NesPrice
                // does the formatting.
                NesPrice(
                    valueInCents = state.screen.tripPrice.priceInCents
                )
            }

            NesDivider(
                type = NesDividerType.Default
            )

            // The button appears only when showConfirmationButton is true; the confirmed preview
            // sets it to false, which leaves only the success message as the way to act. A click
            // calls onOrderTaxiButtonClicked with no arguments, and isLoading is passed to the
            // button while a request runs.
            state.screen.button.takeIf { state.showConfirmationButton}?.also { button ->

                NesButton(
                    text = button.text,
                    type = NesButtonType.Brand,
                    isLoading = state.isLoading,
                    onClick = {
                        interaction.onOrderTaxiButtonClicked()
                    }
                )
            }
        }
    }
}

/**
 * Plain booking state with no inline message and the order button visible.
 */
@Preview
@Composable
private fun BookingDetailsScreenPreview() = NesTheme {
    BookingDetailsScreen(
        state = BookingOverviewViewModel.State(
            screen = BookingOverviewModel(
                bookingId = "1",
                title = "Supercalifragilisticexpialidocious",
                flowTitle = "Supercalifragilisticexpialidocious",
                tripPrice = TripPrice(text = "Prijs 999.935", priceInCents = 99995),
                button = Button(
                    text = "Plaats jouw reservering",
                    action = Action.AddTaxiReservationAction
                )
            ),
            showConfirmationButton = true,
            isLoading = false
        )
    )
}

/**
 * Error state where the inline message offers a retry carrying AddTaxiReservationAction, while the
 * order button is still shown.
 */
@Preview
@Composable
private fun BookingDetailsErrorScreenPreview() = NesTheme {
    BookingDetailsScreen(
        state = BookingOverviewViewModel.State(
            screen = BookingOverviewModel(
                bookingId = "1",
                title = "Supercalifragilisticexpialidocious",
                flowTitle = "Supercalifragilisticexpialidocious",
                tripPrice = TripPrice(text = "Prijs 999.935", priceInCents = 99995),
                button = Button(
                    text = "Plaats jouw reservering",
                    action = Action.AddTaxiReservationAction
                )
            ),
            inlineMessage = BookingOverviewViewModel.State.InlineMessage(
                label = ResString.Text("Er is iets fout gegaan."),
                type = BookingOverviewViewModel.ButtonType.ERROR,
                subtext = ResString.Text("Je kunt hier nog één keer proberen om de boeking te plaatsen."),
                buttonLabel = ResString.Text("Opnieuw proberen"),
                action = Action.AddTaxiReservationAction
            ),
            showConfirmationButton = true,
            isLoading = false
        )
    )
}

/**
 * Confirmed state: a success message whose button label is a phone number, and the order button
 * hidden.
 */
@Preview
@Composable
private fun BookingDetailsConfirmedScreenPreview() = NesTheme {
    BookingDetailsScreen(
        state = BookingOverviewViewModel.State(
            screen = BookingOverviewModel(
                bookingId = "1",
                title = "Supercalifragilisticexpialidocious",
                flowTitle = "Supercalifragilisticexpialidocious",
                tripPrice = TripPrice(text = "Prijs 999.935", priceInCents = 99995),
                button = Button(
                    text = "Plaats jouw reservering",
                    action = Action.AddTaxiReservationAction
                )
            ),
            inlineMessage = BookingOverviewViewModel.State.InlineMessage(
                label = ResString.Text("Reservering geplaatst."),
                type = BookingOverviewViewModel.ButtonType.SUCCESS,
                subtext = ResString.Text(
                    "Je reservering is geplaatst. Klopt dit nummer niet? Neem dan contact op met de klantenservice."
                ),
                buttonLabel = ResString.Text("0800 - 1234 (gratis)"),
                action = Action.AddTaxiReservationAction
            ),
            showConfirmationButton = false,
            isLoading = false
        )
    )
}
