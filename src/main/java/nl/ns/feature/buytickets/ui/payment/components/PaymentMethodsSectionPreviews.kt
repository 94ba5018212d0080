/*
 * Renders PaymentMethodsSection in Android Studio previews, each in default and night mode. Two
 * previews build their payment methods from the errors fixture with ideal selected and credit card
 * deselected. The third uses the plain review-and-payment fixture unchanged. All of them wrap the
 * section in NesTheme and pass no-op click callbacks, so the selection shown in a preview never
 * changes.
 */
package nl.ns.feature.buytickets.ui.payment.components

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.lib.buytickets.domain.model.TEST_REVIEW_AND_PAYMENT_SCREEN
import nl.ns.lib.buytickets.domain.model.TEST_REVIEW_AND_PAYMENT_SCREEN_ERRORS
import nl.ns.nessie.theme.NesTheme

@Preview
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun previewPaymentMethodsSectionPrimary() {
    NesTheme {
        // Starts from the errors fixture and overrides only the two isSelected flags, so any other
        // data that fixture holds for each method still shows in the preview.
        val methods =
            TEST_REVIEW_AND_PAYMENT_SCREEN_ERRORS.paymentMethods.copy(
                ideal = TEST_REVIEW_AND_PAYMENT_SCREEN_ERRORS.paymentMethods.ideal.copy(isSelected = true),
                creditCard = TEST_REVIEW_AND_PAYMENT_SCREEN_ERRORS.paymentMethods.creditCard.copy(isSelected = false),
            )
        PaymentMethodsSection(
            paymentMethods = methods,
            onPaymentMethodIdealClicked = {},
            onPaymentMethodCreditCardClicked = {},
        )
    }
}

@Preview
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun previewPaymentMethodsSectionSecondary() {
    NesTheme {
        // Built the same way as in the Primary preview: ideal selected, credit card not selected,
        // and all other fields taken from the errors fixture.
        val methods =
            TEST_REVIEW_AND_PAYMENT_SCREEN_ERRORS.paymentMethods.copy(
                ideal = TEST_REVIEW_AND_PAYMENT_SCREEN_ERRORS.paymentMethods.ideal.copy(isSelected = true),
                creditCard = TEST_REVIEW_AND_PAYMENT_SCREEN_ERRORS.paymentMethods.creditCard.copy(isSelected = false),
            )
        PaymentMethodsSection(
            paymentMethods = methods,
            onPaymentMethodIdealClicked = {},
            onPaymentMethodCreditCardClicked = {},
        )
    }
}

@Preview
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun previewPaymentMethodsSectionDefault() {
    NesTheme {
        // Uses the fixture's payment methods as they are, including whatever selection flags the
        // fixture sets.
        val paymentMethods = TEST_REVIEW_AND_PAYMENT_SCREEN.paymentMethods
        PaymentMethodsSection(
            paymentMethods = paymentMethods,
            onPaymentMethodIdealClicked = {},
            onPaymentMethodCreditCardClicked = {},
        )
    }
}
