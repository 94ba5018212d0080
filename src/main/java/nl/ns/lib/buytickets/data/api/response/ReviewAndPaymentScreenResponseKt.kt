@file:JvmName("ReviewAndPaymentScreenResponseKt")

package nl.ns.lib.buytickets.data.api.response

/**
 * Fixed sample of a full review-and-payment screen, shown with the error inline message so the
 * failed-payment state appears. iDEAL is the one method with isSelected = true; the credit card lists
 * three icons, one per card brand. Terms start unselected with an error text and a "Required" tag,
 * while the newsletter is preselected and tagged "Optional". The terms links share text and url
 * but differ in icon ("external" vs "pdf_file"), covering both link kinds. The newsletter link and
 * the additional-info links pass no icon. The pay button loading text is free text.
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
            text = "Is everything correct? You cannot modify or cancel your tickets after payment.",
            TEST_ORDER_SUMMARY_RESPONSE
        ),
        paymentMethods = PaymentMethodsResponse(
            title = "Payment",
            ideal = IdealPaymentMethodResponse(
                name = "iDEAL",
                title = "Bank",
                text = "Choose your bank in the next step.",
                icon = IconResponse(
                    lightModeUrl = "https://abcd/ideal.png",
                    darkModeUrl = "https://abcd/ideal.png",
                    altText = "Ideal payment method"
                ),
                isSelected = true,
            ),
            creditcard = CreditCardPaymentMethodResponse(
                name = "Creditcard",
                icons = listOf(
                    IconResponse(
                        lightModeUrl = "http://abcd/mastercard.png",
                        darkModeUrl = "http://abcd/mastercard.png",
                        altText = "Mastercard"
                    ),
                    IconResponse(
                        lightModeUrl = "http://abcd/visa.png",
                        darkModeUrl = "http://abcd/visa.png",
                        altText = "Visa"
                    ),
                    IconResponse(
                        lightModeUrl = "http://abcd/amex.png",
                        darkModeUrl = "http://abcd/amex.png",
                        altText = "Amex"
                    )
                ),
                isSelected = false,
            ),
        ),
        termsAndConditions = TermsAndConditionsResponse(
            text = "I accept the Product Terms and Conditions....",
            isChecked = false,
            errorMessage = "Do not forget to agree to the terms and conditions.",
            screenReaderHint = "Required",
            expandable = TermsAndConditionsExpandableResponse(
                expanded = TermsAndConditionsExpandedResponse(
                    text = "Hide the terms and conditions",
                    links = listOf(
                        LinkResponse(
                            text = "RailCo Privacy Policy",
                            url = "www.railco.example",
                            nesIconId = "external"
                        ),
                        LinkResponse(
                            text = "RailCo Privacy Policy",
                            url = "www.railco.example",
                            nesIconId = "pdf_file"
                        )
                    ),
                ),
                collapsed = TermsAndConditionsCollapsedResponse("View the terms and conditions")
            ),
        ),
        newsletterPreference = NewsletterPreferenceResponse(
            text = "I would like to receive RailCo news as well as personalised travel inspiration, promotions, and exclusive extra's",
            isChecked = true,
            screenReaderHint = "Optional",
            expandable = NewsLetterPreferenceExpandableResponse(
                expanded = NewsLetterPreferenceExpandedResponse(
                    text = "Read less",
                    contents = listOf(
                        "You can always unsubscribe in Mijn RailCo or via the link at the bottom of the newsletter",
                        "RailCo collects information about your reading behavior in order to personalize messages..."
                    ),

                    link = LinkResponse(text = "Read more on railco.example", url = "http://abcd/vcvcxvx")
                ),
                collapsed = NewsLetterPreferenceCollapsedResponse(text = "Read more")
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
            loadingContentScreenReaderText = "Bla bla chocoladevla",
            actionPath = "payedTicket/123/E456",
        )
    )
