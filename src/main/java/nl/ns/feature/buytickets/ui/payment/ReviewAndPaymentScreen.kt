/*
 * Shows the review-and-payment step of the ticket-buying flow. The screen composable gets its view
 * model from Koin with the buying flow and screen model, collects its state, explainer and scroll
 * events, and hosts a stateless content composable inside a scaffold with a bottom sheet. The
 * content lays out its sections in a scrolling column and reports some section positions upward
 * through callbacks. The screen stores those positions and scrolls to one of them when the view
 * model emits a scroll event. Preview composables render the content from test screen models with
 * a default ReviewAndPaymentInteraction.
 */
package nl.ns.feature.buytickets.ui.payment

import nl.ns.lib.buytickets.domain.model.TEST_ORDER_SUMMARY_WITHOUT_CARRIER
import nl.ns.lib.buytickets.domain.model.TEST_REVIEW_AND_PAYMENT_SCREEN
import nl.ns.lib.buytickets.domain.model.TEST_REVIEW_AND_PAYMENT_SCREEN_ERRORS
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import nl.ns.feature.buytickets.R as BuyTicketsR
import nl.ns.feature.buytickets.ui.common.BuyTicketsScaffoldWithBottomSheet
import nl.ns.feature.buytickets.ui.common.ExplainerBottomSheet
import nl.ns.feature.buytickets.ui.common.ButtonFooter
import nl.ns.feature.buytickets.ui.common.InlineMessage
import nl.ns.feature.buytickets.ui.payment.components.AdditionalInfoSection
import nl.ns.feature.buytickets.ui.payment.components.NewsLetterSection
import nl.ns.feature.buytickets.ui.payment.components.OrderSection
import nl.ns.feature.buytickets.ui.payment.components.PaymentMethodsSection
import nl.ns.feature.buytickets.ui.payment.components.TermsAndConditionsSection
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.buytickets.domain.model.ReviewAndPaymentScreen
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.expandable.NesExpandableState
import nl.ns.nessie.theme.NesTheme

/**
 * Connects the view model to the UI: state, explainer and scroll events flow down, and user
 * actions flow back as method references on the view model.
 */
@Composable
fun ReviewAndPaymentScreen(
    buyingFlow: String,
    screen: ReviewAndPaymentScreen,
    showNavigationBack: Boolean,
    showNavigationClose: Boolean,
) {
    // The buying flow and screen model reach the view model as Koin parameters, which are used
    // when the view model is first created for this owner.
    val viewModel: ReviewAndPaymentViewModel = koinViewModel(parameters = { parametersOf(buyingFlow, screen) })
    val viewState: ReviewAndPaymentViewModel.State by viewModel.state.collectAsStateWithLifecycle()
    val scrollState = rememberScrollState()
    // These offsets are pixel y-positions written from onGloballyPositioned in the content. They
    // are read only inside the scroll effect, at the moment a scroll event arrives.
    val inlineMessageOffset = remember { mutableIntStateOf(0) }
    val termsOffset = remember { mutableIntStateOf(0) }
    val paymentMethodsOffset = remember { mutableIntStateOf(0) }
    // Starts as null until the view model emits, so the effect below does nothing on first
    // composition.
    val scrollEvent by viewModel.scrollEvent.collectAsStateWithLifecycle(null)

    // Restarts whenever the collected event value changes and animates to the offset stored at
    // that time. For example, TO_TERMS_AND_CONDITIONS with termsOffset 1200 animates the scroll
    // value to 1200 pixels.
    LaunchedEffect(scrollEvent) {
        when (scrollEvent) {
            ReviewAndPaymentViewModel.ScrollEvent.TO_INLINE_MESSAGE -> scrollState.animateScrollTo(inlineMessageOffset.intValue)
            ReviewAndPaymentViewModel.ScrollEvent.TO_TERMS_AND_CONDITIONS -> scrollState.animateScrollTo(termsOffset.intValue)
            null -> Unit
        }
    }

    // When no back button is offered, an always-enabled handler with an empty body consumes system
    // back presses, so they do nothing.
    if (!showNavigationBack) {
        BackHandler(enabled = true) {}
    }
    val explainer by viewModel.explainer.collectAsStateWithLifecycle()
    val title = stringResource(BuyTicketsR.string.buy_flow_title)
    // Each navigation callback is passed as null instead of a handler when its flag is false.
    val navigationBack = if (showNavigationBack) viewModel::onNavigationBackClick else null
    val navigationClose = if (showNavigationClose) viewModel::onNavigationCloseClick else null
    BuyTicketsScaffoldWithBottomSheet(
        title = title,
        onCloseClick = navigationClose,
        onNavigationClick = navigationBack,
        onExplainerBottomSheetClose = viewModel::onExplainerBottomSheetClose,
        explainerBottomSheetContent = explainer?.let {
            {
                ExplainerBottomSheet(
                    explainer = it,
                    onCloseClicked = viewModel::onExplainerBottomSheetClose
                )
            }
        }
    ) {
        // The position lambdas only store values in the remembered offsets, so layout passes feed
        // the scroll effect without calling the view model.
        ReviewAndPaymentContent(
            state = viewState,
            scrollState = scrollState,
            onInlineMessagePosition = { inlineMessageOffset.intValue = it },
            onTermsPosition = { termsOffset.intValue = it },
            onPaymentMethodsPosition = { paymentMethodsOffset.intValue = it },
            reviewAndPaymentInteraction = ReviewAndPaymentInteraction(
                onPayButtonClicked = viewModel::onPayButtonClicked,
                onTermsAndConditionsCheckboxClicked = viewModel::onTermsAndConditionsCheckboxClicked,
                onTermsAndConditionsLinkClicked = viewModel::onTermsAndConditionsLinkClicked,
                onPaymentMethodIdealClicked = viewModel::onPaymentMethodIdealClicked,
                onPaymentMethodCreditCardClicked = viewModel::onPaymentMethodCreditCardClicked,
                onNewsLetterCheckboxClicked = viewModel::onNewsLetterCheckboxClicked,
                onNewsLetterLinkClicked = viewModel::onNewsLetterLinkClicked,
                onAdditionalInfoLinkClicked = viewModel::onAdditionalInfoLinkClicked,
                onExplainerClicked = viewModel::onExplainerClicked,
            )
        )
    }
}

/**
 * Takes no view model, so previews can call it with just a state and an interaction.
 * termsExpandableState is passed through unchanged, even when null, while a null
 * newsletterExpandableState falls back to Collapsed further down.
 */
@Composable
fun ReviewAndPaymentContent(
    state: ReviewAndPaymentViewModel.State,
    scrollState: ScrollState = ScrollState(0),
    termsExpandableState: NesExpandableState? = NesExpandableState.Collapsed,
    newsletterExpandableState: NesExpandableState? = NesExpandableState.Collapsed,
    onInlineMessagePosition: (Int) -> Unit = {},
    onPaymentMethodsPosition: (Int) -> Unit = {},
    onTermsPosition: (Int) -> Unit = {},
    reviewAndPaymentInteraction: ReviewAndPaymentInteraction,
) {
    // The outer column stacks the scrolling content above the pay footer.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives the scroll area all the height the footer leaves free, so the footer
        // stays visible. Because padding comes after verticalScroll, the padding is part of the
        // scrolled content.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .weight(1f)
                .padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // onGloballyPositioned fires after each placement, so the stored offset follows any
            // change in the height of content above this message.
            InlineMessage(
                modifier = Modifier
                    .padding(bottom = 32.dp)
                    .onGloballyPositioned { coordinates -> onInlineMessagePosition(coordinates.positionInParent().y.toInt()) },
                inlineMessage = state.screen.inlineMessage,
            )

            OrderSection(
                modifier = Modifier.padding(bottom = 56.dp),
                order = state.screen.order,
                onExplainerClicked = reviewAndPaymentInteraction.onExplainerClicked,
            )

            // Reports its y-position the same way as the inline message. The screen stores it in
            // paymentMethodsOffset.
            PaymentMethodsSection(
                modifier = Modifier
                    .padding(bottom = 36.dp)
                    .onGloballyPositioned { coordinates -> onPaymentMethodsPosition(coordinates.positionInParent().y.toInt()) },
                paymentMethods = state.screen.paymentMethods,
                onPaymentMethodIdealClicked = reviewAndPaymentInteraction.onPaymentMethodIdealClicked,
                onPaymentMethodCreditCardClicked = reviewAndPaymentInteraction.onPaymentMethodCreditCardClicked,
            )

            // The terms position reported here is the target of the TO_TERMS_AND_CONDITIONS scroll
            // event.
            TermsAndConditionsSection(
                modifier = Modifier
                    .padding(bottom = 20.dp)
                    .onGloballyPositioned { coordinates -> onTermsPosition(coordinates.positionInParent().y.toInt()) },
                termsAndConditions = state.screen.termsAndConditions,
                state = termsExpandableState,
                onCheckboxClicked = reviewAndPaymentInteraction.onTermsAndConditionsCheckboxClicked,
                onTermsAndConditionsLinkClicked = reviewAndPaymentInteraction.onTermsAndConditionsLinkClicked,
            )

            // Unlike the terms section, this section never receives a null expandable state,
            // because the elvis operator turns null into Collapsed.
            NewsLetterSection(
                modifier = Modifier.padding(bottom = 24.dp),
                newsletterPreference = state.screen.newsletterPreference,
                state = newsletterExpandableState ?: NesExpandableState.Collapsed,
                onCheckboxClicked = reviewAndPaymentInteraction.onNewsLetterCheckboxClicked,
                onLinkClicked = reviewAndPaymentInteraction.onNewsLetterLinkClicked,
            )

            AdditionalInfoSection(
                additionalInfo = state.screen.additionalInfo,
                onLinkClicked = reviewAndPaymentInteraction.onAdditionalInfoLinkClicked,
            )
        }

        // The footer shares the scroll state with the column above. isLoading drives
        // isAnnouncement, and the pay button's loading screen-reader text is used as the content
        // description.
        ButtonFooter(
            scrollState = scrollState,
            text = state.screen.payButton.text,
            contentDescription = state.screen.payButton.loadingContentScreenReaderText,
            type = NesButtonType.Brand,
            isAnnouncement = state.isLoading,
            onButtonClicked = reviewAndPaymentInteraction.onPayButtonClicked,
        )
    }
}

/**
 * Renders the base test screen with both sections at their default Collapsed state and a fresh
 * ScrollState(0).
 */
@Composable
@PreviewDayNight
fun ReviewAndPaymentScreenPreview() {
    NesTheme {
        ReviewAndPaymentContent(
            state = ReviewAndPaymentViewModel.State(screen = TEST_REVIEW_AND_PAYMENT_SCREEN),
            reviewAndPaymentInteraction = ReviewAndPaymentInteraction(),
        )
    }
}

/**
 * Same test screen, but with the terms and newsletter sections expanded to show their full
 * content.
 */
@Composable
@PreviewDayNight
fun ReviewAndPaymentScreenFilledPreview() {
    NesTheme {
        ReviewAndPaymentContent(
            state = ReviewAndPaymentViewModel.State(screen = TEST_REVIEW_AND_PAYMENT_SCREEN),
            termsExpandableState = NesExpandableState.Expanded,
            newsletterExpandableState = NesExpandableState.Expanded,
            reviewAndPaymentInteraction = ReviewAndPaymentInteraction(),
        )
    }
}

/**
 * Copies the test screen, replacing only the order summary with one that has no carrier, so the
 * order section can be checked in that case.
 */
@Composable
@PreviewDayNight
fun ReviewAndPaymentScreenWithoutCarrierPreview() {
    NesTheme {
        ReviewAndPaymentContent(
            state = ReviewAndPaymentViewModel.State(screen = TEST_REVIEW_AND_PAYMENT_SCREEN.copy(
                order = TEST_REVIEW_AND_PAYMENT_SCREEN.order.copy(orderSummary = TEST_ORDER_SUMMARY_WITHOUT_CARRIER),
            )),
            reviewAndPaymentInteraction = ReviewAndPaymentInteraction(),
        )
    }
}

/**
 * Uses the errors variant of the test screen model to preview how the sections render its error
 * content.
 */
@Composable
@PreviewDayNight
fun ReviewAndPaymentScreenErrorsPreview() {
    NesTheme {
        ReviewAndPaymentContent(
            state = ReviewAndPaymentViewModel.State(screen = TEST_REVIEW_AND_PAYMENT_SCREEN_ERRORS),
            reviewAndPaymentInteraction = ReviewAndPaymentInteraction(),
        )
    }
}
