package nl.ns.feature.buytickets.ui.payment

import androidx.compose.runtime.Composable
import nl.ns.feature.buytickets.ui.common.BuyTicketsScaffold
import nl.ns.lib.buytickets.domain.model.TEST_ORDER_SUMMARY_WITHOUT_CARRIER
import nl.ns.lib.buytickets.domain.model.TEST_REVIEW_AND_PAYMENT_SCREEN
import nl.ns.lib.buytickets.domain.model.TEST_REVIEW_AND_PAYMENT_SCREEN_ERRORS
import nl.ns.nessie.components.expandable.NesExpandableState

/**
 * Baseline preview using the default review-and-payment fixture with loading off. Each preview is
 * rendered in both the dark and light theme variants.
 */
@Composable
@PreviewNsDark
@PreviewNsLight
private fun composeScaffoldPreview() {
    PreviewNsTheme {
        BuyTicketsScaffold {
            // ReviewAndPaymentInteraction() is built with its defaults, so taps in a preview
            // trigger no real actions.
            ReviewAndPaymentContent(
                state = ReviewAndPaymentViewModel.State(
                    showLoading = false,
                    reviewAndPaymentScreen = TEST_REVIEW_AND_PAYMENT_SCREEN,
                ),
                interaction = ReviewAndPaymentInteraction(),
            )
        }
    }
}

/**
 * Renders the screen from the error fixture, with the terms checkbox forced off and iDEAL selected
 * instead of credit card. This shows the validation errors alongside an unchecked terms box.
 */
@Composable
@PreviewNsDark
@PreviewNsLight
private fun composeScaffoldErrorsPreview() {
    PreviewNsTheme {
        BuyTicketsScaffold {
            ReviewAndPaymentContent(
                state = ReviewAndPaymentViewModel.State(
                    showLoading = false,
                    reviewAndPaymentScreen = TEST_REVIEW_AND_PAYMENT_SCREEN_ERRORS.copy(
                        termsAndConditions = TEST_REVIEW_AND_PAYMENT_SCREEN_ERRORS.termsAndConditions.copy(checked = false),
                        paymentMethods = TEST_REVIEW_AND_PAYMENT_SCREEN_ERRORS.paymentMethods.copy(
                            ideal = TEST_REVIEW_AND_PAYMENT_SCREEN_ERRORS.paymentMethods.ideal.copy(isSelected = true),
                            creditCard = TEST_REVIEW_AND_PAYMENT_SCREEN_ERRORS.paymentMethods.creditCard.copy(
                                isSelected = false,
                            ),
                        ),
                    ),
                ),
                interaction = ReviewAndPaymentInteraction(),
            )
        }
    }
}

/**
 * Swaps in the order summary fixture that has no carrier, to show how the summary section lays out
 * when carrier data is absent.
 */
@Composable
@PreviewNsDark
@PreviewNsLight
private fun composeScaffoldOrderSummaryPreview() {
    PreviewNsTheme {
        BuyTicketsScaffold {
            ReviewAndPaymentContent(
                state = ReviewAndPaymentViewModel.State(
                    showLoading = false,
                    reviewAndPaymentScreen = TEST_REVIEW_AND_PAYMENT_SCREEN.copy(
                        order = TEST_REVIEW_AND_PAYMENT_SCREEN.order.copy(orderSummary = TEST_ORDER_SUMMARY_WITHOUT_CARRIER),
                    ),
                ),
                interaction = ReviewAndPaymentInteraction(),
            )
        }
    }
}

/**
 * Both payment method panels are forced open through creditCardExpandState and idealExpandState,
 * so one preview shows their full content. Terms are checked and iDEAL is selected, so no
 * validation errors are mixed in.
 */
@Composable
@PreviewNsDark
@PreviewNsLight
private fun composeScaffoldExpandedPreview() {
    PreviewNsTheme {
        BuyTicketsScaffold {
            ReviewAndPaymentContent(
                state = ReviewAndPaymentViewModel.State(
                    showLoading = false,
                    reviewAndPaymentScreen = TEST_REVIEW_AND_PAYMENT_SCREEN.copy(
                        termsAndConditions = TEST_REVIEW_AND_PAYMENT_SCREEN.termsAndConditions.copy(checked = true),
                        paymentMethods = TEST_REVIEW_AND_PAYMENT_SCREEN.paymentMethods.copy(
                            ideal = TEST_REVIEW_AND_PAYMENT_SCREEN.paymentMethods.ideal.copy(isSelected = true),
                            creditCard = TEST_REVIEW_AND_PAYMENT_SCREEN.paymentMethods.creditCard.copy(
                                isSelected = false,
                            ),
                        ),
                    ),
                ),
                creditCardExpandState = NesExpandableState.Expanded,
                idealExpandState = NesExpandableState.Expanded,
                interaction = ReviewAndPaymentInteraction(),
            )
        }
    }
}
