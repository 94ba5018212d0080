@file:JvmName("ReviewAndPaymentScreenResponseKt")

package nl.ns.lib.buytickets.data.api.response

/**
 * Fixed sample of a full review-and-payment screen, shown with the error inline message so the
 * failed-payment state appears. iDEAL is the one method with default = true; the credit card lists
 * three icons, one per card brand. Terms start unselected with an error text and a "Required" tag,
 * while the newsletter is preselected and tagged "Optional". The terms links share text and url
 * but differ in type ("external" vs "pdf_file"), covering both link kinds. The newsletter link and
 * the additional-info links pass no type. The pay button price is free text, not a number, so
 * nothing may parse it.
 */
val TEST_REVIEW_AND_PAYMENT_SCREEN_RESPONSE: ReviewAndPaymentScreenResponse =
    ReviewAndPaymentScreenResponse(
        inlineMessage = InlineMessageResponse(
            type = InlineMessageType.ERROR,
            title = "Payment failed",
            text = "The payment didn't succeed. Please try again",
        ),
        order = OrderResponse(
            title = "Your order",
            subtitle = "Is everything correct? You cannot modify or cancel your tickets after payment.",
            TEST_ORDER_SUMMARY_RESPONSE
        ),
        paymentMethods = PaymentMethodsResponse(
            title = "Payment",
            idealPaymentMethod = IdealPaymentMethodResponse(
                title = "iDEAL",
                subtitle = "Bank",
                subtitleSelected = "Choose your bank in the next step.",
                icon = IconResponse(
                    iconOrange = "https://abcd/ideal.png",
                    iconMono = "https://abcd/ideal.png",
                    iconLabel = "Ideal payment method"
                ),
                default = true,
            ),
            creditCardPaymentMethod = CreditCardPaymentMethodResponse(
                title = "Creditcard",
                icons = listOf(
                    IconResponse(
                        iconOrange = "http://abcd/mastercard.png",
                        iconMono = "http://abcd/mastercard.png",
                        iconLabel = "Mastercard"
                    ),
                    IconResponse(
                        iconOrange = "http://abcd/visa.png",
                        iconMono = "http://abcd/visa.png",
                        iconLabel = "Visa"
                    ),
                    IconResponse(
                        iconOrange = "http://abcd/amex.png",
                        iconMono = "http://abcd/amex.png",
                        iconLabel = "Amex"
                    )
                ),
                default = false,
            ),
        ),
        termsAndConditions = TermsAndConditionsResponse(
            text = "I accept the Product Terms and Conditions....",
            preSelected = false,
            errorMessage = "Do not forget to agree to the terms and conditions.",
            tag = "Required",
            expandableDocument = TermsAndConditionsExpandableResponse(
                expanded = TermsAndConditionsExpandedResponse(
                    expandedButton = "Hide the terms and conditions",
                    links = listOf(
                        LinkResponse(
                            text = "RailCo Privacy Policy",
                            url = "www.railco.example",
                            type = "external"
                        ),
                        LinkResponse(
                            text = "RailCo Privacy Policy",
                            url = "www.railco.example",
                            type = "pdf_file"
                        )
                    ),
                ),
                collapsed = TermsAndConditionsCollapsedResponse("View the terms and conditions")
            ),
        ),
        newsletterPreference = NewsletterPreferenceResponse(
            text = "I would like to receive RailCo news as well as personalised travel inspiration, promotions, and exclusive extra's",
            preSelected = true,
            tag = "Optional",
            expandableArea = NewsLetterPreferenceExpandableResponse(
                expanded = NewsLetterPreferenceExpandedResponse(
                    expandedButton = "Read less",
                    information = listOf(
                        "You can always unsubscribe in Mijn RailCo or via the link at the bottom of the newsletter",
                        "RailCo collects information about your reading behavior in order to personalize messages..."
                    ),

                    link = LinkResponse(text = "Read more on railco.example", url = "http://abcd/vcvcxvx")
                ),
                collapsed = NewsLetterPreferenceCollapsedResponse(collapsedButton = "Read more")
            ),
        ),
        additionalInfo = listOf(
            AdditionalInfoResponse(
                text = "Disruption or delay? See how we can help you on our website",
                link = LinkResponse(
                    text = "Read more on railco.example",
                    url = "http://www.railco.example/disruptions/todo",
                ),
            ),
            AdditionalInfoResponse(
                text = "Train passengers' rights and obligations are set out in Regulation (EU) 2021/782",
                link = LinkResponse(
                    text = "Read more on railco.example",
                    url = "http://www.railco.example/disruptions/todo",
                ),
            )
        ),
        payButton = PayButtonResponse(
            text = "Pay",
            price = "Bla bla chocoladevla",
            url = "payedTicket/123/E456",
        )
    )
