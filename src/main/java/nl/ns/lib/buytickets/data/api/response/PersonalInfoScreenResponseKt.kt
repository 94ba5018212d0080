/*
 * Defines one top-level constant that holds a fully populated PersonalInfoScreenResponse built
 * only from literal values. The object nests an error-type inline message, an email address
 * section, a passengers section with exactly one passenger, and a confirm button. The highlight
 * box and explainer come from the shared TEST_HIGHLIGHT_BOX_RESPONSE and TEST_EXPLAINER_RESPONSE
 * constants. Each of the three editable fields (email, initials, surname) carries a
 * ValidationResponse. It pairs one faultyInput rule, whose regex matches single characters and
 * whose message holds a {FAULTY_INPUT} token, with a list of faultyFormat rules that match the
 * whole value.
 */
package nl.ns.lib.buytickets.data.api.response

/**
 * The regexes are ordinary Kotlin strings, so each doubled backslash reaches the regex engine as a
 * single one, and an escaped dollar becomes a literal end anchor. The email faultyInput class is
 * negated, so it matches any character outside word characters and the listed symbols; a space in
 * an address is one such match. The whitespace-only rule used by all three fields matches an empty
 * or blank value. The surname faultyInput matches any digit. Its second format rule uses a
 * negative lookahead, so it matches a value such as "A B" that has no two consecutive ASCII
 * letters. maxNumberOfCharacters is 20 for initials and 60 for surname.
 */
val TEST_PERSONAL_INFO_SCREEN_RESPONSE =
    PersonalInfoScreenResponse(
        cartId = "testCartId",
        inlineMessage =
            InlineMessageResponse(
                InlineMessageType.ERROR,
                "Inline Message Title",
                "Inline Message Text",
            ),
        title = "Title",
        emailAddressSection =
            EmailAddressSectionResponse(
                title = "Email Title",
                text = "me@mydomain.org",
                value = "test@example.com",
                screenReaderText = "Screen Reader Text",
                validation =
                    ValidationResponse(
                        faultyInput =
                            ValidationRuleResponse(
                                regex = "[^\\w!#\$%&'*+/=?^`{|}~.@\\-]",
                                errorMessage = "Using the character {FAULTY_INPUT} is not allowed.",
                            ),
                        faultyFormat =
                            FaultyFormatRulesResponse(
                                rules =
                                    listOf(
                                        ValidationRuleResponse(
                                            regex = "^\\s*$",
                                            errorMessage = "You have to fill in an email address",
                                        ),
                                        ValidationRuleResponse(
                                            regex = "^(?![a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}\$).+",
                                            errorMessage = "Fill in an email address with the right format, for example: name@example.com.",
                                        ),
                                    ),
                            ),
                    ),
            ),
        passengersSection =
            PassengersSectionResponse(
                title = "Passengers Title",
                highlightBox = TEST_HIGHLIGHT_BOX_RESPONSE,
                passengers =
                    listOf(
                        PassengerResponse(
                            id = "=123123!",
                            title = "Passenger Title",
                            subTitle = "Passenger SubTitle",
                            text = "Passenger Text",
                            audience = "Audience",
                            initials =
                                PassengerDetailResponse(
                                    title = "Initials Title",
                                    value = "T.I.",
                                    screenReaderText = "Initials Screen Reader Text",
                                    maxNumberOfCharacters = 20,
                                    validation =
                                        ValidationResponse(
                                            faultyInput =
                                                ValidationRuleResponse(
                                                    regex = "[^A-ZÀÁÂÄÃÅĄĆČĖĘÈÉÊËÌÍÎÏĮŁŃÒÓÔÖÕØÙÚÛÜŲŪŸÝŻŹÑßÇŒÆŠŽ]",
                                                    errorMessage = "Using the character {FAULTY_INPUT} is not allowed.",
                                                ),
                                            faultyFormat =
                                                FaultyFormatRulesResponse(
                                                    rules =
                                                        listOf(
                                                            ValidationRuleResponse(
                                                                regex = "^\\s*$",
                                                                errorMessage = "Fill in your initials, at least 1 letter.",
                                                            ),
                                                        ),
                                                ),
                                        ),
                                ),
                            surname =
                                PassengerDetailResponse(
                                    title = "Surname Title",
                                    value = "Surname",
                                    screenReaderText = "Surname Screen Reader Text",
                                    maxNumberOfCharacters = 60,
                                    validation =
                                        ValidationResponse(
                                            faultyInput =
                                                ValidationRuleResponse(
                                                    regex = "\\d",
                                                    errorMessage = "Using the character {FAULTY_INPUT} is not allowed",
                                                ),
                                            faultyFormat =
                                                FaultyFormatRulesResponse(
                                                    rules =
                                                        listOf(
                                                            ValidationRuleResponse(
                                                                regex = "^\\s*$",
                                                                errorMessage = "Fill in your surname.",
                                                            ),
                                                            ValidationRuleResponse(
                                                                regex = "^(?!.*[A-Za-z]{2,}).*\$",
                                                                errorMessage = "Fill in your surname, at least 2 letters.",
                                                            ),
                                                        ),
                                                ),
                                        ),
                                ),
                            restrictedTargetGroupCheck =
                                RestrictedTargetGroupCheckResponse(
                                    text = "Restricted Target Group Check Text",
                                    errorMessage = "Restricted Target Group Check Error Message",
                                ),
                        ),
                    ),
                explainer = TEST_EXPLAINER_RESPONSE,
            ),
        confirmButton =
            ButtonResponse(
                text = "Confirm Button Text",
                loadingContentScreenReaderText = "Loading Content Screen Reader Text",
            ),
    )
