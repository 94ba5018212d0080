/*
 * Turns the review-and-payment screen response into the domain ReviewAndPaymentScreen in one
 * expression, building each domain section field by field from the response section of the same
 * role. The inline message, order summary and links are converted by toInlineMessage,
 * toOrderSummary and toLink, while icons and link lists are copied inline. Only inlineMessage is
 * read with a safe call, so a missing one becomes null. Every other section is dereferenced
 * directly, so the response type must supply those sections as non-null.
 */
package nl.ns.lib.buytickets.data.api.mapper

import nl.ns.lib.buytickets.data.api.response.ReviewAndPaymentScreenResponse
import nl.ns.lib.buytickets.domain.model.AdditionalInfo
import nl.ns.lib.buytickets.domain.model.CreditCard
import nl.ns.lib.buytickets.domain.model.Icon
import nl.ns.lib.buytickets.domain.model.Ideal
import nl.ns.lib.buytickets.domain.model.Link
import nl.ns.lib.buytickets.domain.model.NewsLetterPreferenceCollapsed
import nl.ns.lib.buytickets.domain.model.NewsLetterPreferenceExpandable
import nl.ns.lib.buytickets.domain.model.NewsLetterPreferenceExpanded
import nl.ns.lib.buytickets.domain.model.NewsletterPreference
import nl.ns.lib.buytickets.domain.model.Order
import nl.ns.lib.buytickets.domain.model.PayButton
import nl.ns.lib.buytickets.domain.model.PaymentMethods
import nl.ns.lib.buytickets.domain.model.ReviewAndPaymentScreen
import nl.ns.lib.buytickets.domain.model.TermsAndConditions
import nl.ns.lib.buytickets.domain.model.TermsAndConditionsCollapsed
import nl.ns.lib.buytickets.domain.model.TermsAndConditionsExpandable
import nl.ns.lib.buytickets.domain.model.TermsAndConditionsExpanded

/**
 * Holds no state, so calling it twice on the same response builds two equal but separate screen
 * objects.
 */
fun ReviewAndPaymentScreenResponse.toReviewAndPaymentScreen(): ReviewAndPaymentScreen {
    // The named arguments make the order of the sections here independent of the constructor's
    // parameter order.
    return ReviewAndPaymentScreen(
        inlineMessage = inlineMessage?.toInlineMessage(),
        order = Order(
            title = order.title,
            text = order.text,
            orderSummary = order.orderSummary.toOrderSummary()
        ),
        paymentMethods = paymentMethods.let {
            // iDEAL carries exactly one icon, while the credit card carries a list mapped
            // one-to-one in order, so an empty icons list gives an empty list. The response field
            // creditcard feeds the domain field creditCard.
            PaymentMethods(
                title = it.title,
                ideal = Ideal(
                    name = it.ideal.name,
                    title = it.ideal.title,
                    text = it.ideal.text,
                    icon = Icon(
                        lightModeUrl = it.ideal.icon.lightModeUrl,
                        darkModeUrl = it.ideal.icon.darkModeUrl,
                        altText = it.ideal.icon.altText
                    ),
                    isSelected = it.ideal.isSelected
                ),
                creditCard = CreditCard(
                    name = it.creditcard.name,
                    icons = it.creditcard.icons.map { icon ->
                        Icon(
                            lightModeUrl = icon.lightModeUrl,
                            darkModeUrl = icon.darkModeUrl,
                            altText = icon.altText
                        )
                    },
                    isSelected = it.creditcard.isSelected
                )
            )
        },
        termsAndConditions =  this.termsAndConditions.let {
            // The text, checked state, error message and screen-reader hint are copied unchanged.
            // Expanded links keep their order and their nesIconId, and an empty links list gives
            // an empty list.
            TermsAndConditions(
                text = it.text,
                isChecked = it.isChecked,
                errorMessage = it.errorMessage,
                screenReaderHint = it.screenReaderHint,
                expandable = TermsAndConditionsExpandable(
                    expanded = TermsAndConditionsExpanded(
                        text = it.expandable.expanded.text,
                        links = it.expandable.expanded.links.map { link ->
                            Link(
                                text = link.text,
                                url = link.url,
                                nesIconId = link.nesIconId
                            )
                        }
                    ),
                    collapsed = TermsAndConditionsCollapsed(
                        text = it.expandable.collapsed.text
                    )
                )
            )
        },
        newsletterPreference = this.newsletterPreference.let {
            // This section has the same expandable shape as the terms section but no error
            // message. Here the expanded side has a single link, converted with toLink, and its
            // contents are passed through unchanged.
            NewsletterPreference(
                text = it.text,
                isChecked = it.isChecked,
                screenReaderHint = it.screenReaderHint,
                expandable = NewsLetterPreferenceExpandable(
                    expanded = NewsLetterPreferenceExpanded(
                        text = it.expandable.expanded.text,
                        contents = it.expandable.expanded.contents,
                        link = it.expandable.expanded.link.toLink()
                    ),
                    collapsed = NewsLetterPreferenceCollapsed(
                        text = it.expandable.collapsed.text
                    )
                )
            )
        },
        additionalInfo = additionalInfo.map {
            // Builds one AdditionalInfo per response entry in the same order, so two entries give
            // two items, and an empty list gives an empty list.
            AdditionalInfo(
                text = it.text,
                link = it.link.toLink()
            )
        },
        payButton = payButton.let {
            // The response's actionPath becomes the domain field requestPath, and the other
            // pay-button fields keep their names.
            PayButton(
                text = it.text,
                loadingContentScreenReaderText = it.loadingContentScreenReaderText,
                requestPath = it.actionPath
            )
        }
    )
}
