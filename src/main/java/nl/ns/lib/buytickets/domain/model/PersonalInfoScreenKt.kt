/*
 * Builds three PersonalInfoScreen sample states from shared private validation rules, an empty
 * passenger and an empty email section. The filled-in and error screens are copies of the empty
 * screen, so they differ only in the values or error messages they replace. The error messages are
 * read from the validation rules themselves, so the expected texts follow any change to those
 * rules.
 */
@file:JvmName("PersonalInfoScreenKt")

package nl.ns.lib.buytickets.domain.model

/**
 * Any whitespace anywhere in the email counts as faulty input. The format rule ^\s*$ matches a
 * value that is empty or only spaces, such as "" or "  ", and so flags an email that is left
 * empty.
 */
private val emailValidation = Validation(
    faultyInput = ValidationRule(regex = "\\s", errorMessage = "Using a space is not allowed."),
    faultyFormat = FaultyFormatRules(
        rules = listOf(ValidationRule(regex = "^\\s*$", errorMessage = "You have to fill in an email address")),
    ),
)

/**
 * Any character other than an ASCII letter or a dot is faulty. "P.T." passes, while "P T" is
 * flagged on the space and "É" on itself.
 */
private val initialsValidation = Validation(
    faultyInput = ValidationRule(regex = "[^A-Za-z.]", errorMessage = "Using the character {FAULTY_INPUT} is not allowed."),
    faultyFormat = FaultyFormatRules(
        rules = listOf(ValidationRule(regex = "^\\s*$", errorMessage = "Fill in your initials, at least 1 letter.")),
    ),
)

/**
 * Only digits are faulty in a surname, so "van Dam" passes and "Dam2" is flagged on the 2.
 */
private val surnameValidation = Validation(
    faultyInput = ValidationRule(regex = "\\d", errorMessage = "Using the character {FAULTY_INPUT} is not allowed."),
    faultyFormat = FaultyFormatRules(
        rules = listOf(ValidationRule(regex = "^\\s*$", errorMessage = "Fill in your surname.")),
    ),
)

/**
 * One adult passenger. Its initials and surname values are empty strings, which match each field's
 * ^\s*$ format rule.
 */
private val emptyPassenger = Passenger(
    id = "passenger-1",
    title = "Passenger 1",
    subTitle = "Adult",
    text = null,
    audience = "adult",
    initials = PassengerDetail("Initials", "", "Initials of passenger 1", 20, initialsValidation, null),
    surname = PassengerDetail("Surname", "", "Surname of passenger 1", 60, surnameValidation, null),
    restrictedTargetGroupCheck = null,
)

/**
 * The email section at its starting point: an empty value and no error. The screens below change
 * only value or errorMessage in copies of it.
 */
private val emptyEmailAddressSection = EmailAddressSection(
    title = "Email address",
    text = "Your tickets are sent to this address.",
    value = "",
    screenReaderText = "Email address",
    validation = emailValidation,
    errorMessage = null,
)

/**
 * The screen as it first opens: one adult passenger and every field still empty.
 */
val TEST_PERSONAL_INFO_SCREEN_NO_USER_INPUT = PersonalInfoScreen(
    cartId = CartId("cart-1"),
    inlineMessage = null,
    title = "Your details",
    emailAddressSection = emptyEmailAddressSection,
    passengersSection = PassengersSection("Passengers", null, listOf(emptyPassenger), TEST_EXPLAINER),
    confirmButton = Button(text = "Review and pay", loadingContentScreenReaderText = "Loading, please wait"),
)

/**
 * Every field filled in with valid values.
 */
val TEST_PERSONAL_INFO_SCREEN_USER_INPUT = TEST_PERSONAL_INFO_SCREEN_NO_USER_INPUT.copy(
    emailAddressSection = emptyEmailAddressSection.copy(value = "p.traveller@example.com"),
    passengersSection = TEST_PERSONAL_INFO_SCREEN_NO_USER_INPUT.passengersSection.copy(
        passengers = listOf(
            emptyPassenger.copy(
                initials = emptyPassenger.initials.copy(value = "PT"),
                surname = emptyPassenger.surname.copy(value = "Traveller"),
            ),
        ),
    ),
)

/**
 * Fields left empty, each showing the message of its first format rule, under the generic error
 * message.
 */
val TEST_PERSONAL_INFO_SCREEN_USER_INPUT_ERRORS = TEST_PERSONAL_INFO_SCREEN_NO_USER_INPUT.copy(
    inlineMessage = InlineMessageState.GenericError,
    emailAddressSection = emptyEmailAddressSection.copy(errorMessage = emailValidation.faultyFormat.rules.first().errorMessage),
    passengersSection = TEST_PERSONAL_INFO_SCREEN_NO_USER_INPUT.passengersSection.copy(
        passengers = listOf(
            emptyPassenger.copy(
                initials = emptyPassenger.initials.copy(errorMessage = initialsValidation.faultyFormat.rules.first().errorMessage),
                surname = emptyPassenger.surname.copy(errorMessage = surnameValidation.faultyFormat.rules.first().errorMessage),
            ),
        ),
    ),
)
