package nl.ns.lib.classchange.data.api

import java.time.LocalDate
import nl.ns.framework.localization.ResString
import nl.ns.lib.classchange.data.api.response.AvailableOptionResponse
import nl.ns.lib.classchange.data.api.response.BottomSheetResponse
import nl.ns.lib.classchange.data.api.response.ButtonResponse
import nl.ns.lib.classchange.data.api.response.CardInfoResponse
import nl.ns.lib.classchange.data.api.response.ClassChangeResponse
import nl.ns.lib.classchange.data.api.response.CurrentCardResponse
import nl.ns.lib.classchange.data.api.response.ErrorScreenResponse
import nl.ns.lib.classchange.data.api.response.InlineMessageResponse
import nl.ns.lib.classchange.data.api.response.InlineMessageType
import nl.ns.lib.classchange.data.api.response.OptionRulesResponse
import nl.ns.lib.classchange.data.api.response.OptionsResponse
import nl.ns.lib.classchange.data.api.response.PendingScreenResponse
import nl.ns.lib.classchange.data.api.response.SuccessScreenResponse
import nl.ns.lib.classchange.domain.model.AvailableOption
import nl.ns.lib.classchange.domain.model.AvailableOptionType
import nl.ns.lib.classchange.domain.model.Button
import nl.ns.lib.classchange.domain.model.ButtonAction
import nl.ns.lib.classchange.domain.model.CardInfo
import nl.ns.lib.classchange.domain.model.CardType
import nl.ns.lib.classchange.domain.model.ClassChangeScreen
import nl.ns.lib.classchange.domain.model.ClassChangeStatus
import nl.ns.lib.classchange.domain.model.ConfirmationScreen
import nl.ns.lib.classchange.domain.model.CurrentCard
import nl.ns.lib.classchange.domain.model.InlineMessage
import nl.ns.lib.classchange.domain.model.OptionRules
import nl.ns.lib.classchange.domain.model.Options

/**
 * A null screen yields a status whose screen is null. The when is used as a value and has no else
 * branch, so adding a new response screen type stops compilation here until a branch is written
 * for it.
 */
internal fun ClassChangeResponse.toDomain(): ClassChangeStatus = ClassChangeStatus(
    screen = screen?.let { screen ->
        when (screen) {
            is SuccessScreenResponse -> ClassChangeScreen.CurrentClassScreen(
                title = screen.title,
                information = screen.information,
                button = screen.button.toDomain(),
                confirmationScreen = screen.bottomSheet.toConfirmationScreen(),
                currentCard = screen.footer.toCurrentCard(),
            )

            is ErrorScreenResponse -> ClassChangeScreen.ErrorScreen(
                title = screen.title,
                inlineMessage = screen.inlineMessage.toInlineMessage(),
                currentCard = screen.footer.toCurrentCard(),
            )

            is PendingScreenResponse -> ClassChangeScreen.PendingChangeScreen(
                title = screen.title,
                information = screen.information,
                status = screen.status,
                currentCard = screen.footer.toCurrentCard(),
            )
        }
    },
)

/**
 * The button is optional here and stays null when absent, unlike the required buttons of the
 * bottom sheet.
 */
private fun InlineMessageResponse.toInlineMessage() = InlineMessage(
    type = type.toInlineMessageType(),
    title = title,
    text = text,
    button = button?.toDomain(),
)

/**
 * This is a one-to-one mapping with no fallback, so any new InlineMessageType constant has to be
 * added here before the code compiles.
 */
private fun InlineMessageType.toInlineMessageType() = when (this) {
    InlineMessageType.INFORMATIVE -> InlineMessage.Type.INFORMATIVE
    InlineMessageType.WARNING -> InlineMessage.Type.WARNING
    InlineMessageType.ERROR -> InlineMessage.Type.ERROR
    InlineMessageType.SUCCESS -> InlineMessage.Type.SUCCESS
}

/**
 * Card types the app doesn't recognise become UNKNOWN instead of throwing, so the footer still
 * renders.
 */
private fun CurrentCardResponse.toCurrentCard() = CurrentCard(
    type = type.toCardType(),
    identifier = identifier,
)

/**
 * Only options may be absent, while card info and both buttons are always mapped.
 */
private fun BottomSheetResponse.toConfirmationScreen() = ConfirmationScreen(
    title = title,
    information = information,
    options = options?.toOptions(),
    cardInfo = cardInfo.toCardInfo(),
    dismissButton = dismissButton.toDomain(),
    confirmButton = confirmButton.toDomain(),
)

/**
 * The server title is wrapped as a literal ResString.String rather than a resource. A missing
 * action stays null, while an unrecognised action string becomes UNKNOWN.
 */
internal fun ButtonResponse.toDomain(): Button = Button(
    title = ResString.String(title),
    action = action?.toButtonAction(),
    destination = destination,
)

private fun CardInfoResponse.toCardInfo() = CardInfo(
    cardName = cardName,
    alias = alias,
    cardType = cardType.toCardType(),
    currentClass = currentClass,
)

/**
 * A null availableOptions list stays null instead of turning into an empty list, so callers must
 * handle both cases.
 */
private fun OptionsResponse.toOptions() = Options(
    title = title,
    availableOptions = availableOptions?.map { it.toAvailableOption() },
    disclaimer = disclaimer,
    conditionsButton = conditionsButton.toDomain(),
)

private fun AvailableOptionResponse.toAvailableOption() = AvailableOption(
    type = type.toAvailableOptionType(),
    title = title,
    subtitle = subtitle,
    id = id,
    rules = rules?.toOptionRules(),
)

private fun OptionRulesResponse.toOptionRules() = OptionRules(
    fromDate = LocalDate.parse(fromDate),
    toDate = LocalDate.parse(toDate),
)

/**
 * Matching is exact and case-sensitive, so "ovcp_business" maps to UNKNOWN. The server spelling
 * "OVPAS_CONSUMER" maps to the differently spelled OV_PAS_CONSUMER.
 */
private fun String.toCardType(): CardType = when (this) {
    "OVPAS_CONSUMER" -> CardType.OV_PAS_CONSUMER
    "OVCP_CONSUMER" -> CardType.OVCP_CONSUMER
    "OVCP_BUSINESS" -> CardType.OVCP_BUSINESS
    else -> CardType.UNKNOWN
}

/**
 * Any type other than these two exact strings, including a differently cased one, becomes UNKNOWN.
 */
private fun String.toAvailableOptionType(): AvailableOptionType =
    when (this) {
        "DEFAULT" -> AvailableOptionType.DEFAULT
        "DATE_PICKER" -> AvailableOptionType.DATE_PICKER
        else -> AvailableOptionType.UNKNOWN
    }

/**
 * "BROWSER" maps to BROWSER, while an unlisted value such as "SHARE" becomes UNKNOWN.
 */
internal fun String.toButtonAction(): ButtonAction = when (this) {
    "BROWSER" -> ButtonAction.BROWSER
    "SEND_REQUEST" -> ButtonAction.SEND_REQUEST
    else -> ButtonAction.UNKNOWN
}
