@file:JvmName("ReviewAndPaymentScreenKt")

package nl.ns.lib.buytickets.domain.model

/**
 * Banner shown only by the error fixture; the base screen passes null here.
 */
private val inlineMessageError = InlineMessageState.Content(
    type = InlineMessageState.Content.ContentType.ERROR,
    title = "Payment failed",
    description = "The payment didn't succeed. Please try again",
)

private val idealIcon = Icon(
    srcLight = "https://tickets-acc.rail.example/api/v1/resource?resource=/logos/logo_ideal-light.png&height=36",
    srcDark = "https://tickets-acc.rail.example/api/v1/resource?resource=/logos/logo_ideal-dark.png&height=36",
    contentDescription = "Ideal payment method",
)

private val idealPaymentMethod = Ideal(
    name = "iDEAL",
    id = "Bank",
    description = "Choose your bank in the next step.",
    icon = idealIcon,
    selected = false,
)

/**
 * The first four links open PDF files and the privacy policy opens externally; the title text
 * lists the same documents in the same order.
 */
private val termsLinks = listOf(
    Link(text = "Product Terms and Conditions", url = "www.rail.example", type = "file_pdf"),
    Link(text = "Terms and Conditions E-ticket", url = "www.rail.example", type = "file_pdf"),
    Link(
        text = "Transport conditions of Example Rail (AVR-ER)",
        url = "www.rail.example",
        type = "file_pdf",
    ),
    Link(
        text = "General Terms and Conditions urban and regional public transport",
        url = "www.rail.example",
        type = "file_pdf",
    ),
    Link(text = "Example Rail Privacy Policy", url = "www.rail.example", type = "external"),
)

private val termsExpanded = TermsAndConditionsExpanded(
    action = "Hide the terms and conditions",
    links = termsLinks,
)

private val termsCollapsed = TermsAndConditionsCollapsed(
    action = "View the terms and conditions",
)

private val termsExpandable = TermsAndConditionsExpandable(
    expanded = termsExpanded,
    collapsed = termsCollapsed,
)

/**
 * Required terms start unchecked with no error, so the base fixture shows the state before the
 * user tries to pay.
 */
private val requiredTermsAndConditions = TermsAndConditions(
    title = "I accept the Product Terms and Conditions, Terms and Conditions E-ticket, Transport conditions of Example Rail (AVR-ER), General Terms and Conditions urban and regional public transport, Example Rail Privacy Policy.",
    checked = false,
    errorMessage = null,
    optionalLabel = "Required",
    expandable = termsExpandable,
)

/**
 * Copies the required terms so only the error message differs; the box stays unchecked, matching
 * the state that triggers the error.
 */
private val termsAndConditionsWithError = requiredTermsAndConditions.copy(
    errorMessage = "Do not forget to agree to the terms and conditions.",
)

private val creditCardIcons = listOf(
    Icon(
        srcLight = "https://tickets-acc.rail.example/api/v1/resource?resource=/logos/logo_mastercard-light.png&height=36",
        srcDark = "https://tickets-acc.rail.example/api/v1/resource?resource=/logos/logo_mastercard-dark.png&height=36",
        contentDescription = "Mastercard",
    ),
    Icon(
        srcLight = "https://tickets-acc.rail.example/api/v1/resource?resource=/logos/logo_visa-light.png&height=36",
        srcDark = "https://tickets-acc.rail.example/api/v1/resource?resource=/logos/logo_visa-dark.png&height=36",
        contentDescription = "Visa",
    ),
    Icon(
        srcLight = "https://tickets-acc.rail.example/api/v1/resource?resource=/logos/logo_amex-light.png&height=36",
        srcDark = "https://tickets-acc.rail.example/api/v1/resource?resource=/logos/logo_amex-dark.png&height=36",
        contentDescription = "Amex",
    ),
)
/**
 * Credit card starts selected while iDEAL is not, so exactly one method is chosen by default.
 */
private val creditCard = CreditCard(
    name = "Creditcard",
    icons = creditCardIcons,
    selected = true,
)

private val creditCardPaymentMethods = PaymentMethods(
    title = "Payment",
    idealPaymentMethod = idealPaymentMethod,
    creditCard = creditCard,
)

/**
 * Order details are cleared so the review screen shows only the summary part of the shared order
 * fixture.
 */
private val orderSummary = TEST_ORDER_SUMMARY.copy(
    orderDetails = null,
)

private val order = Order(
    topline = "Your order",
    title = "Is everything correct? You cannot modify or cancel your tickets after payment.",
    orderSummary = orderSummary,
)

private val newsletterTexts = listOf(
    "You can always unsubscribe in Mijn Example Rail or via the link at the bottom of the newsletter",
    "Example Rail collects information about your reading behavior in order to personalize messages. Your personal data will be processed confidentially, you can read more about it in our privacy statement.",
)

private val newsletterLink = Link(
    text = "Read more on rail.example",
    url = "http://abcd/vcvcxvx",
    type = null,
)

private val newsletterExpanded = NewsLetterPreferenceExpanded(
    action = "Read less",
    text = newsletterTexts,
    link = newsletterLink,
)

private val newsletterCollapsed = NewsLetterPreferenceCollapsed(
    action = "Read more",
)

private val newsletterExpandable = NewsLetterPreferenceExpandable(
    expanded = newsletterExpanded,
    collapsed = newsletterCollapsed,
)

/**
 * Newsletter opt-in starts checked and is labelled optional, unlike the required terms, which
 * start unchecked.
 */
private val preference = NewsletterPreference(
    title = "I would like to receive Example Rail news as well as personalised travel inspiration, promotions, and exclusive extra's",
    checked = true,
    optionalLabel = "Optional",
    expandables = newsletterExpandable,
)

private val infoLink1 = Link(
    text = "Read more on rail.example",
    url = "http://www.rail.example/disruptions/todo",
    type = null,
)

private val info = AdditionalInfo(
    description = "Disruption or delay? See how we can help you on our website",
    link = infoLink1,
)

private val infoLink2 = Link(
    text = "Read more on rail.example",
    url = "http://www.rail.example/disruptions/todo",
    type = null,
)

private val additionalInfoList = listOf(
    info,
    AdditionalInfo(
        description = "You can always unsubscribe in Mijn Example Rail or via the link at the bottom of the " +
            "newsletter. Example Rail collects information about your reading behavior in order to personalize messages." +
            " Your personal data will be processed confidentially, you can read more about it in our privacy statement.",
        link = infoLink2,
    ),
)

/**
 * The button is in the loading state, so this fixture shows a payment in progress rather than an
 * idle button.
 */
private val payButton = PayButton(
    text = "Pay",
    state = "loading",
    redirect = "payedTicket/123/E456",
)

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
 * Same screen with the failure banner and the unchecked-terms error set; payment methods are
 * passed again unchanged, so only the message and terms differ from the base fixture.
 */
val TEST_REVIEW_AND_PAYMENT_SCREEN_ERRORS = TEST_REVIEW_AND_PAYMENT_SCREEN.copy(
    inlineMessage = inlineMessageError,
    paymentMethods = creditCardPaymentMethods,
    termsAndConditions = termsAndConditionsWithError,
)
