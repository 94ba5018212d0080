/*
 * Builds fixed sample ReviewAndPaymentScreen values from private pieces: icons, links and texts
 * combine into payment methods, terms, newsletter preference, order and additional info, and these
 * combine into TEST_REVIEW_AND_PAYMENT_SCREEN. TEST_REVIEW_AND_PAYMENT_SCREEN_ERRORS is then
 * copied from that base screen. Kotlin initializes top-level properties in one file in the order
 * they are written. Each value must therefore stay below every value it refers to, or it would
 * read an uninitialized null. JvmName fixes the facade class name that Java callers use.
 */
@file:JvmName("ReviewAndPaymentScreenKt")

package nl.ns.lib.buytickets.domain.model

/**
 * The ERROR inline message is used only by the errors screen; the base screen has no inline
 * message.
 */
private val inlineMessageError = InlineMessageState.Content(
    type = InlineMessageState.Content.ContentType.ERROR,
    title = "Payment failed",
    description = "The payment didn't succeed. Please try again",
)

private val idealIcon = Icon(
    lightModeUrl = "https://tickets-acc.rail.example/api/v1/resource?resource=/logos/logo_ideal-light.png&height=36",
    darkModeUrl = "https://tickets-acc.rail.example/api/v1/resource?resource=/logos/logo_ideal-dark.png&height=36",
    altText = "Ideal payment method",
)

/**
 * iDEAL starts unselected and the credit card below starts selected, so only one method is
 * selected in this sample.
 */
private val idealPaymentMethod = Ideal(
    name = "iDEAL",
    title = "Bank",
    text = "Choose your bank in the next step.",
    icon = idealIcon,
    isSelected = false,
)

/**
 * There are five links. The first four use the "file_pdf" icon id and the privacy link uses
 * "external".
 */
private val termsLinks = listOf(
    Link(text = "Product Terms and Conditions", url = "www.rail.example", nesIconId = "file_pdf"),
    Link(text = "Terms and Conditions E-ticket", url = "www.rail.example", nesIconId = "file_pdf"),
    Link(
        text = "Transport conditions of Example Rail (AVR-ER)",
        url = "www.rail.example",
        nesIconId = "file_pdf",
    ),
    Link(
        text = "General Terms and Conditions urban and regional public transport",
        url = "www.rail.example",
        nesIconId = "file_pdf",
    ),
    Link(text = "Example Rail Privacy Policy", url = "www.rail.example", nesIconId = "external"),
)

/**
 * The links appear only in the expanded state, and its text is the label for hiding them.
 */
private val termsExpanded = TermsAndConditionsExpanded(
    text = "Hide the terms and conditions",
    links = termsLinks,
)

/**
 * The collapsed state carries only the toggle label and no links.
 */
private val termsCollapsed = TermsAndConditionsCollapsed(
    text = "View the terms and conditions",
)

private val termsExpandable = TermsAndConditionsExpandable(
    expanded = termsExpanded,
    collapsed = termsCollapsed,
)

/**
 * This is the untouched starting state: unchecked, no error and a "Required" screen-reader hint.
 */
private val requiredTermsAndConditions = TermsAndConditions(
    text = "I accept the Product Terms and Conditions, Terms and Conditions E-ticket, Transport conditions of Example Rail (AVR-ER), General Terms and Conditions urban and regional public transport, Example Rail Privacy Policy.",
    isChecked = false,
    errorMessage = null,
    screenReaderHint = "Required",
    expandable = termsExpandable,
)

/**
 * copy keeps every other field, so this version is still unchecked and differs only by its error
 * message.
 */
private val termsAndConditionsWithError = requiredTermsAndConditions.copy(
    errorMessage = "Do not forget to agree to the terms and conditions.",
)

private val creditCardIcons = listOf(
    Icon(
        lightModeUrl = "https://tickets-acc.rail.example/api/v1/resource?resource=/logos/logo_mastercard-light.png&height=36",
        darkModeUrl = "https://tickets-acc.rail.example/api/v1/resource?resource=/logos/logo_mastercard-dark.png&height=36",
        altText = "Mastercard",
    ),
    Icon(
        lightModeUrl = "https://tickets-acc.rail.example/api/v1/resource?resource=/logos/logo_visa-light.png&height=36",
        darkModeUrl = "https://tickets-acc.rail.example/api/v1/resource?resource=/logos/logo_visa-dark.png&height=36",
        altText = "Visa",
    ),
    Icon(
        lightModeUrl = "https://tickets-acc.rail.example/api/v1/resource?resource=/logos/logo_amex-light.png&height=36",
        darkModeUrl = "https://tickets-acc.rail.example/api/v1/resource?resource=/logos/logo_amex-dark.png&height=36",
        altText = "Amex",
    ),
)
private val creditCard = CreditCard(
    name = "Creditcard",
    icons = creditCardIcons,
    isSelected = true,
)

private val creditCardPaymentMethods = PaymentMethods(
    title = "Payment",
    ideal = idealPaymentMethod,
    creditCard = creditCard,
)

/**
 * copy gives a new summary with orderDetails cleared and leaves TEST_ORDER_SUMMARY itself
 * unchanged.
 */
private val orderSummary = TEST_ORDER_SUMMARY.copy(
    orderDetails = null,
)

private val order = Order(
    title = "Your order",
    text = "Is everything correct? You cannot modify or cancel your tickets after payment.",
    orderSummary = orderSummary,
)

private val newsletterTexts = listOf(
    "You can always unsubscribe in Mijn Example Rail or via the link at the bottom of the newsletter",
    "Example Rail collects information about your reading behavior in order to personalize messages. Your personal data will be processed confidentially, you can read more about it in our privacy statement.",
)

private val newsletterLink = Link(
    text = "Read more on rail.example",
    url = "http://abcd/vcvcxvx",
    nesIconId = null,
)

private val newsletterExpanded = NewsLetterPreferenceExpanded(
    text = "Read less",
    contents = newsletterTexts,
    link = newsletterLink,
)

private val newsletterCollapsed = NewsLetterPreferenceCollapsed(
    text = "Read more",
)

private val newsletterExpandable = NewsLetterPreferenceExpandable(
    expanded = newsletterExpanded,
    collapsed = newsletterCollapsed,
)

/**
 * Unlike the terms, the newsletter opt-in starts checked and is announced as "Optional".
 */
private val preference = NewsletterPreference(
    text = "I would like to receive Example Rail news as well as personalised travel inspiration, promotions, and exclusive extra's",
    isChecked = true,
    screenReaderHint = "Optional",
    expandable = newsletterExpandable,
)

private val infoLink1 = Link(
    text = "Read more on rail.example",
    url = "http://www.rail.example/disruptions/todo",
    nesIconId = null,
)

private val info = AdditionalInfo(
    text = "Disruption or delay? See how we can help you on our website",
    link = infoLink1,
)

private val infoLink2 = Link(
    text = "Read more on rail.example",
    url = "http://www.rail.example/disruptions/todo",
    nesIconId = null,
)

/**
 * The second entry's text is joined from three literals. The spaces at "the " and " Your" keep the
 * words apart in the joined string.
 */
private val additionalInfoList = listOf(
    info,
    AdditionalInfo(
        text = "You can always unsubscribe in Mijn Example Rail or via the link at the bottom of the " +
            "newsletter. Example Rail collects information about your reading behavior in order to personalize messages." +
            " Your personal data will be processed confidentially, you can read more about it in our privacy statement.",
        link = infoLink2,
    ),
)

/**
 * The loading text is what a screen reader announces while the payment request is in progress.
 */
private val payButton = PayButton(
    text = "Pay",
    loadingContentScreenReaderText = "Loading",
    requestPath = "payedTicket/123/E456",
)

/**
 * Base screen: no inline message, credit card selected, terms unchecked with no error and
 * newsletter checked.
 */
val TEST_REVIEW_AND_PAYMENT_SCREEN = ReviewAndPaymentScreen(
    inlineMessage = null,
    order = order,
    paymentMethods = creditCardPaymentMethods,
    termsAndConditions = requiredTermsAndConditions,
    newsletterPreference = preference,
    additionalInfo = additionalInfoList,
    payButton = payButton,
)

/**
 * Adds the inline error and the terms error message. The payment methods passed here are the same
 * as the base, and order, newsletter, additional info and pay button carry over unchanged. This
 * value must stay below the base screen because of the initialization order.
 */
val TEST_REVIEW_AND_PAYMENT_SCREEN_ERRORS = TEST_REVIEW_AND_PAYMENT_SCREEN.copy(
    inlineMessage = inlineMessageError,
    paymentMethods = creditCardPaymentMethods,
    termsAndConditions = termsAndConditionsWithError,
)
