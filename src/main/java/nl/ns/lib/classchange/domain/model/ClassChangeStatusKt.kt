/*
 * Builds fixed sample values of the class-change model: card infos, dated and undated options,
 * confirmation screens, current cards and one ClassChangeStatus for each screen kind. Each public
 * constant points at the same instance as its private val. Later values are built from earlier
 * ones, either by direct reference or by data-class copy() with a few fields swapped, so the
 * business and OV-pas variants match the consumer ones except for card details. Top-level
 * properties initialize in file order, so every value must be declared above any value that uses
 * it.
 */
@file:JvmName("ClassChangeStatusKt")

package nl.ns.lib.classchange.domain.model

import java.time.LocalDate
import nl.ns.framework.localization.ResString

/**
 * Base card info. The two card infos below copy it, so they inherit alias and currentClass 2 and
 * change only name and card type.
 */
private val testCardInfoConsumer =
    CardInfo(
        cardName = "Acme Travel",
        alias = "Alias",
        cardType = CardType.OVCP_CONSUMER,
        currentClass = 2,
    )

/**
 * Public alias of the same instance as the private val, not a copy of it.
 */
val TEST_CARD_INFO_CONSUMER = testCardInfoConsumer

/**
 * copy() yields a new CardInfo in which only cardName and cardType differ from the consumer one.
 */
private val testCardInfoBusiness =
    testCardInfoConsumer.copy(
        cardName = "Acme-Business Card",
        cardType = CardType.OVCP_BUSINESS,
    )

val TEST_CARD_INFO_BUSINESS = testCardInfoBusiness

private val testCardInfoOvPasConsumer =
    testCardInfoConsumer.copy(
        cardName = "OV-pas Consumer Card",
        cardType = CardType.OV_PAS_CONSUMER,
    )

val TEST_CARD_INFO_OV_PAS_CONSUMER = testCardInfoOvPasConsumer

/**
 * A DEFAULT option with a subtitle and no rules argument.
 */
private val availableOptionTillEndOfDay =
    AvailableOption(
        type = AvailableOptionType.DEFAULT,
        title = "Vandaag tot einde dag",
        subtitle = "De nieuwe dag begint om 04:00",
        id = "TILL_END_OF_DAY",
    )

val AVAILABLE_OPTION_TILL_END_OF_DAY = availableOptionTillEndOfDay

/**
 * The only DATE_PICKER option here, and the only option given OptionRules, with a fixed fromDate
 * and toDate.
 */
private val availableOptionWithEndDate =
    AvailableOption(
        type = AvailableOptionType.DATE_PICKER,
        title = "Einddatum",
        subtitle = "Selecteer een einddatum",
        id = "WITH_END_DATE",
        rules =
            OptionRules(
                fromDate = LocalDate.of(2024, 7, 4),
                toDate = LocalDate.of(2024, 9, 4),
            ),
    )

val AVAILABLE_OPTION_WITH_END_DATE = availableOptionWithEndDate

/**
 * Has no subtitle or rules, so those take whatever defaults AvailableOption declares.
 */
private val availableOptionIndefinitely =
    AvailableOption(
        type = AvailableOptionType.DEFAULT,
        title = "Voor onbepaalde tijd",
        id = "INDEFINITELY",
    )

val AVAILABLE_OPTION_INDEFINITELY = availableOptionIndefinitely

/**
 * Has the same type and title as the indefinitely option. Only the id differs, which gives a
 * second option that matches it in everything except the id.
 */
private val availableOptionNewId =
    AvailableOption(
        type = AvailableOptionType.DEFAULT,
        title = "Voor onbepaalde tijd",
        id = "new id",
    )

val AVAILABLE_OPTION_NEW_ID = availableOptionNewId

/**
 * Lists the three options in the order till end of day, indefinitely, then end date. The
 * conditions button uses BROWSER, while both confirm and dismiss use SEND_REQUEST.
 */
private val testConfirmationScreenConsumer =
    ConfirmationScreen(
        title = "Klassewissel naar 1e klas",
        information = "Momenteel reis je 2e klas. Wil je 1e klas reizen?",
        cardInfo = testCardInfoConsumer,
        options =
            Options(
                title = "Tot wanneer wil je van klasse wisselen?",
                availableOptions =
                    listOf(
                        availableOptionTillEndOfDay,
                        availableOptionIndefinitely,
                        availableOptionWithEndDate,
                    ),
                disclaimer = "Wanneer je 15 min geleden bent ingecheckt geld je klassewissel pas voor je volgende reis.",
                conditionsButton =
                    Button(
                        title = ResString.String(text = "Bekijk alle voorwaarden"),
                        action = ButtonAction.BROWSER,
                    ),
            ),
        confirmButton =
            Button(
                title = ResString.String(text = "Bevestigen"),
                action = ButtonAction.SEND_REQUEST,
            ),
        dismissButton =
            Button(
                title = ResString.String(text = "Annuleren"),
                action = ButtonAction.SEND_REQUEST,
            ),
    )

val TEST_CONFIRMATION_SCREEN_CONSUMER = testConfirmationScreenConsumer

/**
 * Matches the consumer confirmation screen field for field, except that information is null. It
 * rebuilds Options and the buttons instead of sharing them, so its nested objects are equal in
 * value but are separate instances.
 */
private val testNullInformationConfirmationScreenConsumer =
    ConfirmationScreen(
        title = "Klassewissel naar 1e klas",
        information = null,
        cardInfo = testCardInfoConsumer,
        options =
            Options(
                title = "Tot wanneer wil je van klasse wisselen?",
                availableOptions =
                    listOf(
                        availableOptionTillEndOfDay,
                        availableOptionIndefinitely,
                        availableOptionWithEndDate,
                    ),
                disclaimer = "Wanneer je 15 min geleden bent ingecheckt geld je klassewissel pas voor je volgende reis.",
                conditionsButton =
                    Button(
                        title = ResString.String(text = "Bekijk alle voorwaarden"),
                        action = ButtonAction.BROWSER,
                    ),
            ),
        confirmButton =
            Button(
                title = ResString.String(text = "Bevestigen"),
                action = ButtonAction.SEND_REQUEST,
            ),
        dismissButton =
            Button(
                title = ResString.String(text = "Annuleren"),
                action = ButtonAction.SEND_REQUEST,
            ),
    )

val TEST_Null_Information_CONFIRMATION_SCREEN_CONSUMER = testNullInformationConfirmationScreenConsumer

/**
 * The three current cards share the same identifier text and differ only in CardType.
 */
private val currentCardConsumer =
    CurrentCard(
        type = CardType.OVCP_CONSUMER,
        identifier = "Card information",
    )

val CURRENT_CARD_CONSUMER = currentCardConsumer

private val currentCardBusiness =
    CurrentCard(
        type = CardType.OVCP_BUSINESS,
        identifier = "Card information",
    )

val CURRENT_CARD_BUSINESS = currentCardBusiness

private val currentCardOvPasConsumer =
    CurrentCard(
        type = CardType.OV_PAS_CONSUMER,
        identifier = "Card information",
    )

val CURRENT_CARD_OVPAS_CONSUMER = currentCardOvPasConsumer

/**
 * CurrentClassScreen that wires in the consumer confirmation screen and the consumer current card.
 * The entry button passes only a title, so its action is whatever Button declares as the default.
 */
private val testClassChangeCurrentClassConsumer =
    ClassChangeStatus(
        screen =
            ClassChangeScreen.CurrentClassScreen(
                title = "Je reist momenteel 2e klas",
                information = "Wil je tijdelijk extra comfortabel reizen? Wissel dan naar 1e klas.",
                button = Button(title = ResString.String(text = "1e klas instellen")),
                confirmationScreen = testConfirmationScreenConsumer,
                currentCard = currentCardConsumer,
            ),
    )

val TEST_CLASS_CHANGE_CURRENT_CLASS_CONSUMER = testClassChangeCurrentClassConsumer

/**
 * Reuses the consumer confirmation screen through copy(cardInfo = ...), so options, buttons and
 * texts stay identical and only the card info changes to the business one.
 */
private val testClassChangeCurrentClassBusiness =
    ClassChangeStatus(
        screen =
            ClassChangeScreen.CurrentClassScreen(
                title = "Je reist momenteel 2e klas",
                information = "Wil je tijdelijk extra comfortabel reizen? Wissel dan naar 1e klas.",
                button = Button(title = ResString.String(text = "1e klas instellen")),
                confirmationScreen =
                    testConfirmationScreenConsumer.copy(cardInfo = testCardInfoBusiness),
                currentCard = currentCardBusiness,
            ),
    )

val TEST_CLASS_CHANGE_CURRENT_CLASS_BUSINESS = testClassChangeCurrentClassBusiness

/**
 * Same pattern as the business status, using the OV-pas card info and the OV-pas current card.
 */
private val testClassChangeCurrentClassOvPasConsumer =
    ClassChangeStatus(
        screen =
            ClassChangeScreen.CurrentClassScreen(
                title = "Je reist momenteel 2e klas",
                information = "Wil je tijdelijk extra comfortabel reizen? Wissel dan naar 1e klas.",
                button = Button(title = ResString.String(text = "1e klas instellen")),
                confirmationScreen =
                    testConfirmationScreenConsumer.copy(cardInfo = testCardInfoOvPasConsumer),
                currentCard = currentCardOvPasConsumer,
            ),
    )

val TEST_CLASS_CHANGE_CURRENT_CLASS_OVPAS_CONSUMER = testClassChangeCurrentClassOvPasConsumer

/**
 * ErrorScreen carrying an ERROR inline message whose button uses SEND_REQUEST. It shows the
 * consumer current card.
 */
private val testClassChangeError =
    ClassChangeStatus(
        screen =
            ClassChangeScreen.ErrorScreen(
                title = "Class change",
                inlineMessage =
                    InlineMessage(
                        type = InlineMessage.Type.ERROR,
                        title = "Error",
                        text = "Backend error description.",
                        button =
                            Button(
                                title = ResString.String(text = "button"),
                                action = ButtonAction.SEND_REQUEST,
                            ),
                    ),
                currentCard = currentCardConsumer,
            ),
    )

val TEST_CLASS_CHANGE_ERROR = testClassChangeError

/**
 * PendingChangeScreen with no buttons. Its status text holds an embedded newline, so it spans two
 * lines wherever the newline is honoured.
 */
private val testClassChangePendingChange =
    ClassChangeStatus(
        screen =
            ClassChangeScreen.PendingChangeScreen(
                title = "Je reist momenteel 2e klas",
                information = "Je klassewissel is in behandeling.",
                status = "Dit duurt normaal gesproken maximaal 2 \nminuten.",
                currentCard = currentCardConsumer,
            ),
    )

val TEST_CLASS_CHANGE_PENDING_CHANGE = testClassChangePendingChange
