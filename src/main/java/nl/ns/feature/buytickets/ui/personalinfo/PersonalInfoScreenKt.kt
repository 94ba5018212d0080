/*
 * Builds the personal-info step of the ticket buying flow with Jetpack Compose. PersonalInfoScreen
 * gets a view model from Koin for the given flow and screen model. It collects the view model's
 * state, scroll events and explainer as lifecycle-aware state and hands them to a scaffold that
 * can show a bottom sheet. PersonalInfoContent is stateless: it draws a scrolling column (inline
 * message, heading, email section, passengers section) above a fixed footer button and sends every
 * user action through a PersonalInfoInteraction. Scroll events go down from the view model
 * together with scrollEventConsumed, so the receiving section can report back once it has reacted.
 */
package nl.ns.feature.buytickets.ui.personalinfo

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.ns.feature.buytickets.R
import nl.ns.feature.buytickets.ui.common.BuyTicketsScaffoldWithBottomSheet
import nl.ns.feature.buytickets.ui.common.ButtonFooter
import nl.ns.feature.buytickets.ui.common.ExplainerBottomSheet
import nl.ns.feature.buytickets.ui.common.InlineMessage
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.buytickets.data.api.mapper.toPersonalInfoScreen
import nl.ns.lib.buytickets.data.api.response.TEST_PERSONAL_INFO_SCREEN_RESPONSE
import nl.ns.lib.buytickets.domain.model.Button
import nl.ns.lib.buytickets.domain.model.InlineMessageState
import nl.ns.lib.buytickets.domain.model.PersonalInfoScreen
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Stateful entry point that wires view model flows and callbacks into the stateless content;
 * previews bypass it and call PersonalInfoContent directly.
 */
@Composable
fun PersonalInfoScreen(
    buyingFlow: String,
    screen: PersonalInfoScreen,
) {
    // koinViewModel scopes the view model to the current ViewModelStoreOwner, so it survives
    // recomposition; buyingFlow and screen reach its definition as parameters in this order.
    val viewModel: PersonalInfoViewModel = koinViewModel {
        parametersOf(buyingFlow, screen)
    }

    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so no
    // updates are processed while the screen is in the background.
    val state = viewModel.state.collectAsStateWithLifecycle()
    // Captured here so the review-and-pay handler can clear focus before it calls
    // onReviewAndPayClick, letting the focus-changed callbacks of a field being edited run first.
    val focusManager = LocalFocusManager.current
    // Remembered once and shared by the scrolling column and ButtonFooter, so both see the same
    // scroll position.
    val scrollState = rememberScrollState()
    // These two need an initial value, and null means no pending scroll event and no explainer to
    // show.
    val scrollEvent = viewModel.scrollEvent.collectAsStateWithLifecycle(initialValue = null)
    // The explainer value decides below whether the scaffold gets any bottom sheet content at all.
    val explainer = viewModel.explainer.collectAsStateWithLifecycle(initialValue = null)

    // The explainer sheet content is a lambda only while an explainer is present; closing the
    // sheet goes to onExplainerBottomSheetClose through either the scaffold or the sheet's own
    // close button.
    BuyTicketsScaffoldWithBottomSheet(
        title = stringResource(id = R.string.buy_flow_title),
        onNavigationClick = viewModel::onNavigateBackClicked,
        onExplainerBottomSheetClose = viewModel::onExplainerBottomSheetClose,
        explainerBottomSheetContent = if (explainer.value != null) {
            {
                // Read again inside the lambda because it may run after the value has changed; the
                // let draws nothing if it has become null by then.
                explainer.value?.let { explainerValue ->
                    ExplainerBottomSheet(
                        explainer = explainerValue,
                        onCloseClicked = { viewModel.onExplainerBottomSheetClose() },
                    )
                }
            }
        } else {
            // With no explainer emitted, null is passed instead of a lambda that would draw
            // nothing.
            null
        },
        content = {
            PersonalInfoContent(
                state = state.value,
                scrollEvent = scrollEvent.value,
                interaction = PersonalInfoInteraction(
                    onEmailAddressUpdated = viewModel::onEmailAddressUpdated,
                    onEmailAddressFocusChanged = viewModel::onEmailAddressFocusChanged,
                    onPassengerInitialsUpdated = viewModel::onPassengerInitialsUpdated,
                    onPassengerSurnameUpdated = viewModel::onPassengerSurnameUpdated,
                    onPassengerRestrictedTargetGroupCheckUpdated = viewModel::onPassengerRestrictedTargetGroupCheckUpdated,
                    onPassengerInitialsFocusChanged = viewModel::onPassengerInitialsFocusChanged,
                    onPassengerSurnameFocusChanged = viewModel::onPassengerSurnameFocusChanged,
                    onReviewAndPayButtonClick = {
                        focusManager.clearFocus(true)
                        viewModel.onReviewAndPayClick()
                    },
                    onExplainerClicked = viewModel::onExplainerClicked,
                    scrollEventConsumed = viewModel::scrollEventConsumed,
                ),
                scrollState = scrollState,
            )
        },
    )
}

/**
 * Stateless layout driven only by its arguments. The default ScrollState(0) is created on each
 * call and not remembered, so a caller that must keep the scroll position passes a remembered one,
 * as PersonalInfoScreen does.
 */
@Composable
internal fun PersonalInfoContent(
    state: PersonalInfoViewModel.State,
    scrollEvent: PersonalInfoViewModel.ScrollEvent?,
    interaction: PersonalInfoInteraction,
    scrollState: ScrollState = ScrollState(0),
) {
    // Outer column stacks the scrolling area over the footer so the button stays outside the
    // scrolled content.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxWidth(),
    ) {
        // weight(1f) gives the scrolling area all height left after the footer, pinning the footer
        // to the bottom. verticalScroll comes before padding, so the padding scrolls along with
        // the content.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .weight(1f)
                .padding(
                    horizontal = 16.dp,
                    vertical = 24.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The as? cast passes only inline-message events; any other event kind becomes null
            // here, so this message ignores it.
            InlineMessage(
                state = state.screen.inlineMessage,
                scrollEvent = scrollEvent as? PersonalInfoViewModel.ScrollEvent.InlineMessageScrollEvent,
                onScrollEventConsumed = interaction.scrollEventConsumed,
            )

            // Title comes from the screen model, with 20dp below it before the email section.
            NesHeading(
                text = state.screen.title,
                style = NesTokens.typography.heading2,
                modifier = Modifier
                    .padding(bottom = 20.dp),
                color = NesTokens.colors.contentTextDefault,
            )

            // Email input is disabled while isLoading is true, and it receives only email-address
            // scroll events.
            PersonalInfoEmailSection(
                emailAddressSection = state.screen.emailAddressSection,
                enabled = !state.isLoading,
                scrollEvent = scrollEvent as? PersonalInfoViewModel.ScrollEvent.EmailAddressScrollEvent,
                onEmailAddressChanged = interaction.onEmailAddressUpdated,
                onEmailAddressFocusChanged = interaction.onEmailAddressFocusChanged,
                scrollEventConsumed = interaction.scrollEventConsumed,
            )

            // Unlike the other sections, this one gets the uncast scroll event and must pick out
            // the kinds it handles; its showError flag is fed from isLoading.
            PersonalInfoPassengersSection(
                passengersSection = state.screen.passengersSection,
                showError = state.isLoading,
                focusEvent = scrollEvent,
                onPassengerInitialsUpdated = interaction.onPassengerInitialsUpdated,
                onPassengerSurnameUpdated = interaction.onPassengerSurnameUpdated,
                onPassengerRestrictedTargetGroupCheckUpdated = interaction.onPassengerRestrictedTargetGroupCheckUpdated,
                onPassengerInitialsFocusChanged = interaction.onPassengerInitialsFocusChanged,
                onPassengerSurnameFocusChanged = interaction.onPassengerSurnameFocusChanged,
                onExplainerClicked = interaction.onExplainerClicked,
                scrollEventConsumed = interaction.scrollEventConsumed,
                modifier = Modifier.padding(top = 48.dp),
            )
        }

        // The footer gets the same scrollState as the column, and while loading it is flagged as
        // an announcement with the screen-reader text from confirmButton.
        ButtonFooter(
            scrollState = scrollState,
            text = state.screen.confirmButton.text,
            contentDescription = state.screen.confirmButton.loadingContentScreenReaderText,
            onButtonClicked = interaction.onReviewAndPayButtonClick,
            type = NesButtonType.Brand,
            isAnnouncement = state.isLoading,
        )
    }
}

/**
 * Wraps the shared InlineMessage so an inline-message scroll event can scroll it into view before
 * the event is consumed.
 */
@Composable
private fun InlineMessage(
    state: InlineMessageState?,
    scrollEvent: PersonalInfoViewModel.ScrollEvent.InlineMessageScrollEvent?,
    onScrollEventConsumed: () -> Unit,
) {
    // Remembered so the same requester instance stays attached to the modifier across
    // recompositions.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Keyed on the event, so each new event starts the effect again; a null event starts it too
    // but does nothing.
    LaunchedEffect(key1 = scrollEvent) {
        if (scrollEvent != null) {
            // bringIntoView suspends until the enclosing verticalScroll column has scrolled the
            // message into view.
            bringIntoViewRequester.bringIntoView()
            // Consumed only after the scroll finishes: clearing the event first would change the
            // effect key and cancel the running scroll.
            onScrollEventConsumed()
        }
    }
    // Calls the shared InlineMessage; the requester on its modifier tells bringIntoView which
    // element to reveal, and the bottom padding separates it from the heading.
    InlineMessage(
        state = state,
        modifier = Modifier
            .padding(bottom = 32.dp)
            .bringIntoViewRequester(bringIntoViewRequester),
    )
}

/**
 * The preview shows the inline message above the heading, over the test email and passenger sections.
 */
@PreviewDayNight
@Composable
fun PersonalInfoScreenInputPreview() {
    // Previews wrap the content in NesTheme so the design tokens used by the heading and sections
    // resolve.
    NesTheme {
        // Test response mapped to a screen model, with the title, inline message and button
        // overridden; scrollEvent is null, every callback is a no-op, and the default scroll state
        // is used.
        PersonalInfoContent(
            state = PersonalInfoViewModel.State(
                screen = TEST_PERSONAL_INFO_SCREEN_RESPONSE.toPersonalInfoScreen().copy(
                    title = "Your details",
                    inlineMessage = InlineMessageState.Content(
                        type = InlineMessageState.Content.ContentType.ERROR,
                        title = "Required information is missing",
                        description = "",
                    ),
                    confirmButton = Button(
                        text = "Review and pay",
                        loadingContentScreenReaderText = "Loading, please wait",
                    ),
                ),
            ),
            scrollEvent = null,
            interaction = PersonalInfoInteraction(
                onEmailAddressUpdated = { },
                onEmailAddressFocusChanged = { },
                onPassengerInitialsUpdated = { },
                onPassengerSurnameUpdated = { },
                onPassengerRestrictedTargetGroupCheckUpdated = { },
                onPassengerInitialsFocusChanged = { _, _ -> },
                onPassengerSurnameFocusChanged = { _, _ -> },
                onReviewAndPayButtonClick = { },
                onExplainerClicked = { },
                scrollEventConsumed = { },
            ),
        )
    }
}

/**
 * Shows the layout with no inline message: inlineMessage is null, so only the heading and sections
 * appear above the footer.
 */
@PreviewDayNight
@Composable
fun PersonalInfoScreenNoInputPreview() {
    // Same theme wrapping as the other previews, so colours and typography match day and night
    // modes.
    NesTheme {
        // Apart from the null inline message, the inputs match the other previews, so any
        // difference comes from the message alone.
        PersonalInfoContent(
            state = PersonalInfoViewModel.State(
                screen = TEST_PERSONAL_INFO_SCREEN_RESPONSE.toPersonalInfoScreen().copy(
                    title = "Your details",
                    inlineMessage = null,
                    confirmButton = Button(
                        text = "Review and pay",
                        loadingContentScreenReaderText = "Loading, please wait",
                    ),
                ),
            ),
            scrollEvent = null,
            interaction = PersonalInfoInteraction(
                onEmailAddressUpdated = { },
                onEmailAddressFocusChanged = { },
                onPassengerInitialsUpdated = { },
                onPassengerSurnameUpdated = { },
                onPassengerRestrictedTargetGroupCheckUpdated = { },
                onPassengerInitialsFocusChanged = { _, _ -> },
                onPassengerSurnameFocusChanged = { _, _ -> },
                onReviewAndPayButtonClick = { },
                onExplainerClicked = { },
                scrollEventConsumed = { },
            ),
        )
    }
}

/**
 * Error preview with an ERROR inline message that has an empty description; its inputs match
 * PersonalInfoScreenInputPreview.
 */
@PreviewDayNight
@Composable
fun PersonalInfoScreenErrorPreview() {
    // Themed wrapper as in the other previews.
    NesTheme {
        // isLoading keeps its State default here, so the email field stays enabled and the footer
        // is not an announcement.
        PersonalInfoContent(
            state = PersonalInfoViewModel.State(
                screen = TEST_PERSONAL_INFO_SCREEN_RESPONSE.toPersonalInfoScreen().copy(
                    title = "Your details",
                    inlineMessage = InlineMessageState.Content(
                        type = InlineMessageState.Content.ContentType.ERROR,
                        title = "Required information is missing",
                        description = "",
                    ),
                    confirmButton = Button(
                        text = "Review and pay",
                        loadingContentScreenReaderText = "Loading, please wait",
                    ),
                ),
            ),
            scrollEvent = null,
            interaction = PersonalInfoInteraction(
                onEmailAddressUpdated = { },
                onEmailAddressFocusChanged = { },
                onPassengerInitialsUpdated = { },
                onPassengerSurnameUpdated = { },
                onPassengerRestrictedTargetGroupCheckUpdated = { },
                onPassengerInitialsFocusChanged = { _, _ -> },
                onPassengerSurnameFocusChanged = { _, _ -> },
                onReviewAndPayButtonClick = { },
                onExplainerClicked = { },
                scrollEventConsumed = { },
            ),
        )
    }
}
