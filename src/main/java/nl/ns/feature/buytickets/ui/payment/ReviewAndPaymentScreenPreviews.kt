/*
 * Renders ReviewAndPaymentContent for IDE previews from fixed test screens, wrapped in NesTheme
 * and BuyTicketsScaffold, so the layout can be checked without a running ViewModel. Each preview
 * builds a ReviewAndPaymentViewModel.State with isLoading set to false and passes a new
 * ReviewAndPaymentInteraction. The previews differ only in the screen data or in the state of the
 * expandable panels. Each variant is made with data class copy from TEST_REVIEW_AND_PAYMENT_SCREEN
 * or its errors counterpart, changing one or two fields.
 */
package nl.ns.feature.buytickets.ui.payment

import androidx.compose.runtime.Composable
import nl.ns.feature.buytickets.ui.common.BuyTicketsScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.buytickets.domain.model.TEST_ORDER_SUMMARY_WITHOUT_CARRIER
import nl.ns.lib.buytickets.domain.model.TEST_REVIEW_AND_PAYMENT_SCREEN
import nl.ns.lib.buytickets.domain.model.TEST_REVIEW_AND_PAYMENT_SCREEN_ERRORS
import nl.ns.nessie.components.expandable.NesExpandableState
import nl.ns.nessie.theme.NesTheme

/**
 * Baseline preview that shows the test screen unchanged, as the reference for the other variants.
 */
@Composable
@PreviewDayNight
private fun composeScaffoldPreview() {
    // NesTheme is the outermost wrapper, so both the scaffold and the content read the same theme
    // values.
    NesTheme {
        BuyTicketsScaffold {
            ReviewAndPaymentContent(
                state = ReviewAndPaymentViewModel.State(
                    isLoading = false,
                    screen = TEST_REVIEW_AND_PAYMENT_SCREEN,
                ),
                reviewAndPaymentInteraction = ReviewAndPaymentInteraction(),
            )
        }
    }
}

/**
 * Keeps the errors fixture but forces the terms box to unchecked and selects iDEAL instead of
 * credit card, so the errors screen is shown with an unticked terms box and that payment choice.
 */
@Composable
@PreviewDayNight
private fun composeScaffoldErrorsPreview() {
    NesTheme {
        BuyTicketsScaffold {
            // Kotlin copy is shallow, so changing isSelected on one payment method means copying
            // each level above it: first the method, then paymentMethods, then the screen.
            ReviewAndPaymentContent(
                state = ReviewAndPaymentViewModel.State(
                    isLoading = false,
                    screen = TEST_REVIEW_AND_PAYMENT_SCREEN_ERRORS.copy(
                        termsAndConditions = TEST_REVIEW_AND_PAYMENT_SCREEN_ERRORS.termsAndConditions.copy(isChecked = false),
                        paymentMethods = TEST_REVIEW_AND_PAYMENT_SCREEN_ERRORS.paymentMethods.copy(
                            ideal = TEST_REVIEW_AND_PAYMENT_SCREEN_ERRORS.paymentMethods.ideal.copy(isSelected = true),
                            creditCard = TEST_REVIEW_AND_PAYMENT_SCREEN_ERRORS.paymentMethods.creditCard.copy(
                                isSelected = false,
                            ),
                        ),
                    ),
                ),
                reviewAndPaymentInteraction = ReviewAndPaymentInteraction(),
            )
        }
    }
}

/**
 * Only the order summary differs from the baseline, replaced by the summary without a carrier, so
 * any change in the rendered summary comes from that field alone.
 */
@Composable
@PreviewDayNight
private fun composeScaffoldOrderSummaryPreview() {
    NesTheme {
        BuyTicketsScaffold {
            ReviewAndPaymentContent(
                state = ReviewAndPaymentViewModel.State(
                    isLoading = false,
                    screen = TEST_REVIEW_AND_PAYMENT_SCREEN.copy(
                        order = TEST_REVIEW_AND_PAYMENT_SCREEN.order.copy(orderSummary = TEST_ORDER_SUMMARY_WITHOUT_CARRIER),
                    ),
                ),
                reviewAndPaymentInteraction = ReviewAndPaymentInteraction(),
            )
        }
    }
}

/**
 * The terms and newsletter panels are forced open through termsExpandableState and
 * newsletterExpandableState, so one preview shows their full content. Terms are checked and iDEAL is selected, so no
 * validation errors are mixed in.
 */
@Composable
@PreviewDayNight
private fun composeScaffoldExpandedPreview() {
    NesTheme {
        BuyTicketsScaffold {
            // Only this preview passes termsExpandableState and newsletterExpandableState; the
            // others leave them out and so get the default values that ReviewAndPaymentContent
            // declares.
            ReviewAndPaymentContent(
                state = ReviewAndPaymentViewModel.State(
                    isLoading = false,
                    screen = TEST_REVIEW_AND_PAYMENT_SCREEN.copy(
                        termsAndConditions = TEST_REVIEW_AND_PAYMENT_SCREEN.termsAndConditions.copy(isChecked = true),
                        paymentMethods = TEST_REVIEW_AND_PAYMENT_SCREEN.paymentMethods.copy(
                            ideal = TEST_REVIEW_AND_PAYMENT_SCREEN.paymentMethods.ideal.copy(isSelected = true),
                            creditCard = TEST_REVIEW_AND_PAYMENT_SCREEN.paymentMethods.creditCard.copy(
                                isSelected = false,
                            ),
                        ),
                    ),
                ),
                termsExpandableState = NesExpandableState.Expanded,
                newsletterExpandableState = NesExpandableState.Expanded,
                reviewAndPaymentInteraction = ReviewAndPaymentInteraction(),
            )
        }
    }
}
