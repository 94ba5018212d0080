package nl.ns.lib.buytickets.data.api.response

val TEST_PERSONAL_INFO_SCREEN_RESPONSE =
    PersonalInfoScreenResponse(
        screenId = "testCartId",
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
                label = "test@example.com",
                placeholder = "me@mydomain.org",
                screenReaderText = "Screen Reader Text",
                validation =
                    ValidationResponse(
                        faultyInputRule =
                            ValidationRuleResponse(
                                regex = "[^\\w!#\$%&'*+/=?^`{|}~.@\\-]",
                                message = "Using the character {FAULTY_INPUT} is not allowed.",
                            ),
                        faultyFormatRules =
                            FaultyFormatRulesResponse(
                                rules =
                                    listOf(
                                        ValidationRuleResponse(
                                            regex = "^\\s*$",
                                            message = "You have to fill in an email address",
                                        ),
                                        ValidationRuleResponse(
                                            regex = "^(?![a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}\$).+",
                                            message = "Fill in an email address with the right format, for example: name@example.com.",
                                        ),
                                    ),
                            ),
                    ),
            ),
        passengersSection =
            PassengersSectionResponse(
                title = "Passengers Title",
                inlineMessage = TEST_HIGHLIGHT_BOX_RESPONSE,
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
                                    label = "T.I.",
                                    screenReaderText = "Initials Screen Reader Text",
                                    maxLength = 20,
                                    validation =
                                        ValidationResponse(
                                            faultyInputRule =
                                                ValidationRuleResponse(
                                                    regex = "[^A-ZÀÁÂÄÃÅĄĆČĖĘÈÉÊËÌÍÎÏĮŁŃÒÓÔÖÕØÙÚÛÜŲŪŸÝŻŹÑßÇŒÆŠŽ]",
                                                    message = "Using the character {FAULTY_INPUT} is not allowed.",
                                                ),
                                            faultyFormatRules =
                                                FaultyFormatRulesResponse(
                                                    rules =
                                                        listOf(
                                                            ValidationRuleResponse(
                                                                regex = "^\\s*$",
                                                                message = "Fill in your initials, at least 1 letter.",
                                                            ),
                                                        ),
                                                ),
                                        ),
                                ),
                            surname =
                                PassengerDetailResponse(
                                    title = "Surname Title",
                                    label = "Surname",
                                    screenReaderText = "Surname Screen Reader Text",
                                    maxLength = 60,
                                    validation =
                                        ValidationResponse(
                                            faultyInputRule =
                                                ValidationRuleResponse(
                                                    regex = "\\d",
                                                    message = "Using the character {FAULTY_INPUT} is not allowed",
                                                ),
                                            faultyFormatRules =
                                                FaultyFormatRulesResponse(
                                                    rules =
                                                        listOf(
                                                            ValidationRuleResponse(
                                                                regex = "^\\s*$",
                                                                message = "Fill in your surname.",
                                                            ),
                                                            ValidationRuleResponse(
                                                                regex = "^(?!.*[A-Za-z]{2,}).*\$",
                                                                message = "Fill in your surname, at least 2 letters.",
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
