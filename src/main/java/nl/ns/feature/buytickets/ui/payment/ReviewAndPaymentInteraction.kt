/*
 * Bundles the review-and-payment screen's user actions as callback properties, each defaulting to
 * a private no-op function, so a caller supplies only the handlers it needs.
 */
package nl.ns.feature.buytickets.ui.payment

import nl.ns.lib.buytickets.domain.model.Explainer

/**
 * Checkbox callbacks get the new checked state and link callbacks get the URL to open; being a
 * data class, copy() can replace one handler and keep the rest.
 */
data class ReviewAndPaymentInteraction(
    val onPayButtonClicked: () -> Unit = ::defaultPayButtonClicked,
    val onTermsAndConditionsCheckboxClicked: (checked: Boolean) -> Unit =::defaultTermsAndConditionsCheckboxClicked,
    val onTermsAndConditionsLinkClicked: (url: String) -> Unit =::defaultTermsAndConditionsLinkClicked,
    val onPaymentMethodIdealClicked: () -> Unit =::defaultPaymentMethodIdealClicked,
    val onPaymentMethodCreditCardClicked: () -> Unit =::defaultPaymentMethodCreditCardClicked,
    val onNewsLetterCheckboxClicked: (checked: Boolean) -> Unit =::defaultNewsLetterCheckboxClicked,
    val onNewsLetterLinkClicked: (url: String) -> Unit =::defaultNewsLetterLinkClicked,
    val onAdditionalInfoLinkClicked: (url: String) -> Unit =::defaultAdditionalInfoLinkClicked,
    val onExplainerClicked: (explainer: Explainer) -> Unit =::defaultExplainerClicked,
)

/**
 * Each default ignores its arguments and returns Unit, so an unset handler makes a click do
 * nothing.
 */
private fun defaultPayButtonClicked() {}

private fun defaultTermsAndConditionsCheckboxClicked(checked: Boolean) {}

private fun defaultTermsAndConditionsLinkClicked(url: String) {}

private fun defaultPaymentMethodIdealClicked() {}

private fun defaultPaymentMethodCreditCardClicked() {}

private fun defaultNewsLetterCheckboxClicked(checked: Boolean) {}

private fun defaultNewsLetterLinkClicked(url: String) {}

private fun defaultAdditionalInfoLinkClicked(url: String) {}

private fun defaultExplainerClicked(explainer: Explainer) {}
