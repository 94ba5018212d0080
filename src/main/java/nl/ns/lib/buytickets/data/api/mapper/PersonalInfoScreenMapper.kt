/*
 * Converts the personal info screen response into domain models through a tree of small mappers.
 * The screen mapper delegates to the section mappers, which share toValidation. In turn,
 * toValidation reuses toValidationRule both for the single faulty-input rule and for every
 * faulty-format rule. Optional parts (inline message, highlight box and a passenger's restricted
 * target group check) map to null when absent.
 */
package nl.ns.lib.buytickets.data.api.mapper

import nl.ns.lib.buytickets.data.api.response.EmailAddressSectionResponse
import nl.ns.lib.buytickets.data.api.response.FaultyFormatRulesResponse
import nl.ns.lib.buytickets.data.api.response.PassengerDetailResponse
import nl.ns.lib.buytickets.data.api.response.PassengerResponse
import nl.ns.lib.buytickets.data.api.response.PassengersSectionResponse
import nl.ns.lib.buytickets.data.api.response.PersonalInfoScreenResponse
import nl.ns.lib.buytickets.data.api.response.RestrictedTargetGroupCheckResponse
import nl.ns.lib.buytickets.data.api.response.ValidationResponse
import nl.ns.lib.buytickets.data.api.response.ValidationRuleResponse
import nl.ns.lib.buytickets.domain.model.CartId
import nl.ns.lib.buytickets.domain.model.EmailAddressSection
import nl.ns.lib.buytickets.domain.model.FaultyFormatRules
import nl.ns.lib.buytickets.domain.model.Passenger
import nl.ns.lib.buytickets.domain.model.PassengerDetail
import nl.ns.lib.buytickets.domain.model.PassengersSection
import nl.ns.lib.buytickets.domain.model.PersonalInfoScreen
import nl.ns.lib.buytickets.domain.model.RestrictedTargetGroupCheck
import nl.ns.lib.buytickets.domain.model.Validation
import nl.ns.lib.buytickets.domain.model.ValidationRule

internal fun PersonalInfoScreenResponse.toPersonalInfoScreen(): PersonalInfoScreen {
    return PersonalInfoScreen(
        cartId = CartId(cartId),
        inlineMessage = inlineMessage?.toInlineMessage(),
        title = title,
        emailAddressSection = emailAddressSection.toEmailAddressSection(),
        passengersSection = passengersSection.toPassengersSection(),
        confirmButton = confirmButton.toButton()
    )
}
/**
 * Named arguments fill the first five parameters and the trailing positional null fills the sixth.
 * Kotlin allows this only while every named argument stays in its declared position, and this
 * mapper always leaves that sixth field null.
 */
internal fun EmailAddressSectionResponse.toEmailAddressSection(): EmailAddressSection {
    return EmailAddressSection(
        title = title,
        text = text,
        value = value,
        screenReaderText = screenReaderText,
        validation = validation.toValidation(),
        null
        )
}
/**
 * The email section and every passenger detail get the same two-part validation: one faulty-input
 * rule plus a list of faulty-format rules.
 */
internal fun ValidationResponse.toValidation(): Validation {
    return Validation(
        faultyInput = faultyInput.toValidationRule(),
        faultyFormat = faultyFormat.toFaultyFormatRules()
        )
}
internal fun ValidationRuleResponse.toValidationRule(): ValidationRule {
    return ValidationRule(
        regex = regex, errorMessage = errorMessage
        )
}
/**
 * Passengers keep the response's order, and an empty list gives a section with no passengers.
 */
internal fun PassengersSectionResponse.toPassengersSection(): PassengersSection {
    return PassengersSection(
        title = title,
        highlightBox = highlightBox?.toHighlightBox(),
        passengers = passengers.map { it.toPassenger() },
        explainer = explainer.toExplainer()
        )
}
internal fun PassengerResponse.toPassenger(): Passenger {
    return Passenger(
        id = id,
        title = title,
        subTitle = subTitle,
        text = text,
        audience = audience,
        initials = initials.toPassengerDetail(),
        surname = surname.toPassengerDetail(),
        restrictedTargetGroupCheck = restrictedTargetGroupCheck?.toRestrictedTargetGroupCheck()
    )
}
/**
 * As in the email section, the positional null after the named arguments fills the sixth
 * parameter, so every detail is created with it null.
 */
internal fun PassengerDetailResponse.toPassengerDetail(): PassengerDetail {
    return PassengerDetail(
            title = title,
            value = value,
            screenReaderText = screenReaderText,
            maxNumberOfCharacters = maxNumberOfCharacters,
            validation = validation.toValidation(),
            null
        )
}
/**
 * Rules keep their response order, and an empty list yields FaultyFormatRules with no rules.
 */
internal fun FaultyFormatRulesResponse.toFaultyFormatRules(): FaultyFormatRules {
    return FaultyFormatRules(rules = rules.map { it.toValidationRule() })
}
internal fun RestrictedTargetGroupCheckResponse.toRestrictedTargetGroupCheck(): RestrictedTargetGroupCheck {
    return RestrictedTargetGroupCheck(
        text = text,
        errorMessage = errorMessage
    )
}
