/*
 * Fixed test data for the payment-method models: card numbers, titles, colours, booking action
 * data, ready-made PaymentMethod lists and an EmptyListMessage. Simple constants feed the action
 * data, and the action data feeds each PaymentMethod, so changing one constant changes every
 * fixture built from it. The ride action data carries the NSBC card number. Flex entries copy it
 * with the Flex number, so each card's action data names its own card. The constants at the end
 * repeat values from the empty-list fixture so they can be compared against it.
 */
package nl.ns.lib.sharedmodality.domain.paymentmethods.model

import nl.ns.framework.coordinates.LatLng

/**
 * The Flex and NSBC numbers differ only in their last digit, so any match on card number must
 * compare the whole string.
 */
const val TEST_CARD_NUMBER_FLEX = "3528049900104724"
const val TEST_CARD_NUMBER_NSBC = "3528049900104725"
const val TEST_CARD_NUMBER_UNKNOWN = "3528049900000000"
const val TEST_TITLE_NSBC = "Transit Business Card"
const val TEST_TITLE_FLEX = "Transit Flex"
const val TEST_IMAGE = "https://storage.transit.example/flex-poc.jpg"
const val TEST_TEXT_COLOR_FLEX = "blue-900"
const val TEST_TEXT_COLOR_NSBC = "gray-300"
const val TEST_URL = "www.transit.example"
const val TEST_EMPTY_PAYMENT_METHODS_SUBTITLE  = "What to do now?!"
const val TEST_EMPTY_PAYMENT_METHODS_TITLE = "No payment methods available"
const val TEST_EMPTY_PAYMENT_FIRST_BUTTON_TITLE = "Ga naar Mijn Transit"
const val TEST_EMPTY_PAYMENT_FIRST_BUTTON_VARIANT = "primary"
const val TEST_EMPTY_PAYMENT_SECOND_BUTTON_TITLE = "Ontdek Transit Flex"
const val TEST_EMPTY_PAYMENT_SECOND_BUTTON_LEADING_ICON = "external"
const val TEST_EMPTY_PAYMENT_SECOND_BUTTON_VARIANT = "tertiary"
const val TEST_CARDHOLDER_NAME = "J. Jansen"

val TEST_OPTION_TYPE_NSBC = CardType.NSBC
val TEST_OPTION_TYPE_FLEX = CardType.FLEX
/**
 * Raw JSON text rather than a LatLng, with lng before lat; nothing in this file ties it to the
 * LatLng.UTRECHT used below.
 */
const val TEST_SHARED_MODALITY_LOCATION = """{"lng":5.10986,"lat":52.0894}"""

/**
 * Base ride booking data bound to the NSBC card; other fixtures reuse it as is, or copy it with
 * only cardNumber changed.
 */
val TEST_START_RIDE_ACTION_DATA = PaymentMethod.StartBookingActionData(
    provider = "Dott",
    modalityId = "DEF",
    cardNumber = TEST_CARD_NUMBER_NSBC,
    bookingContext = "eyJ0eXBlIjoidGllciIsInZlcnNpb24iOiIxLjIwIiwic3RhcnQiOnsidHlwZSI6IlBvaW50IiwiY29vcmRpbmF0ZXMiOls1LjExMDc0LDUyLjA5MzEyM119LCJ2ZWhpY2xlSWQiOiJhZDMzYTNjOC1jOWY3LTQzZDktOTkwZi02YTY1Yjk1NTZjMTUiLCJwcmljaW5nSWQiOiI1Nzg4N2QxZC1kNzU1LTRmMmQtYWRkMS0zMDQ1YjJjMTZiMzcifQ==",
    sharedModalityLocation = LatLng.UTRECHT
)
/**
 * Identical payload and location to the ride fixture; only provider and modalityId differ.
 */
val TEST_START_PARKING_ACTION_DATA = PaymentMethod.StartBookingActionData(
    provider = "MOVEYOU",
    modalityId = "PRK",
    cardNumber = TEST_CARD_NUMBER_NSBC,
    bookingContext = "eyJ0eXBlIjoidGllciIsInZlcnNpb24iOiIxLjIwIiwic3RhcnQiOnsidHlwZSI6IlBvaW50IiwiY29vcmRpbmF0ZXMiOls1LjExMDc0LDUyLjA5MzEyM119LCJ2ZWhpY2xlSWQiOiJhZDMzYTNjOC1jOWY3LTQzZDktOTkwZi02YTY1Yjk1NTZjMTUiLCJwcmljaW5nSWQiOiI1Nzg4N2QxZC1kNzU1LTRmMmQtYWRkMS0zMDQ1YjJjMTZiMzcifQ==",
    sharedModalityLocation = LatLng.UTRECHT
)

/**
 * Single-element NSBC list that uses the ride action data as is, so its cardNumber matches the
 * card's.
 */
val TEST_PAYMENT_METHOD_NSBC = listOf(
    PaymentMethod(
        cardNumber = TEST_CARD_NUMBER_NSBC,
        title = TEST_TITLE_NSBC,
        subTitle = TEST_CARDHOLDER_NAME,
        startBookingActionData = TEST_START_RIDE_ACTION_DATA,
        image = TEST_IMAGE,
        optionType = TEST_OPTION_TYPE_NSBC,
        textColor = TEST_TEXT_COLOR_NSBC,
    )
)
/**
 * Single-element Flex list; the copy swaps only cardNumber, keeping provider, modalityId, context
 * and location from the ride fixture.
 */
val TEST_PAYMENT_METHOD_CONSUMER = listOf(
    PaymentMethod(
        cardNumber = TEST_CARD_NUMBER_FLEX,
        title = TEST_TITLE_FLEX,
        subTitle = TEST_CARDHOLDER_NAME,
        startBookingActionData = TEST_START_RIDE_ACTION_DATA.copy(cardNumber = TEST_CARD_NUMBER_FLEX),
        image = TEST_IMAGE,
        optionType = TEST_OPTION_TYPE_FLEX,
        textColor = TEST_TEXT_COLOR_FLEX,
    )
)
/**
 * List concatenation keeps order, so index 0 is Flex and index 1 is NSBC.
 */
val TEST_PAYMENT_METHODS = TEST_PAYMENT_METHOD_CONSUMER + TEST_PAYMENT_METHOD_NSBC
/**
 * The first entry equals the Flex fixture; the second equals the NSBC fixture except that
 * optionType is CardType.UNKNOWN.
 */
val TEST_PAYMENT_METHODS_WITH_UNKNOWN_OPTION_TYPE = listOf(
    PaymentMethod(
        cardNumber = TEST_CARD_NUMBER_FLEX,
        title = TEST_TITLE_FLEX,
        subTitle = TEST_CARDHOLDER_NAME,
        startBookingActionData = TEST_START_RIDE_ACTION_DATA.copy(cardNumber = TEST_CARD_NUMBER_FLEX),
        image = TEST_IMAGE,
        optionType = TEST_OPTION_TYPE_FLEX,
        textColor = TEST_TEXT_COLOR_FLEX,
    ),
    PaymentMethod(
        cardNumber = TEST_CARD_NUMBER_NSBC,
        title = TEST_TITLE_NSBC,
        subTitle = TEST_CARDHOLDER_NAME,
        startBookingActionData = TEST_START_RIDE_ACTION_DATA,
        image = TEST_IMAGE,
        optionType = CardType.UNKNOWN,
        textColor = TEST_TEXT_COLOR_NSBC,
    )
)

/**
 * The first button has no leading icon and the second does, so both icon branches are covered;
 * both use UrlType.HREF and the same link.
 */
val TEST_PAYMENT_METHODS_EMPTY_LIST =
    EmptyListMessage(
        buttons = listOf(
            EmptyListMessage.Button(
                iconLeading = null,
                link = TEST_URL,
                title = TEST_EMPTY_PAYMENT_FIRST_BUTTON_TITLE,
                type = UrlType.HREF,
                variant = TEST_EMPTY_PAYMENT_FIRST_BUTTON_VARIANT
            ),
            EmptyListMessage.Button(
                iconLeading = TEST_EMPTY_PAYMENT_SECOND_BUTTON_LEADING_ICON,
                link = TEST_URL,
                title = TEST_EMPTY_PAYMENT_SECOND_BUTTON_TITLE,
                type = UrlType.HREF,
                variant = TEST_EMPTY_PAYMENT_SECOND_BUTTON_VARIANT
            )
        ),
        text = TEST_EMPTY_PAYMENT_METHODS_SUBTITLE,
        title = TEST_EMPTY_PAYMENT_METHODS_TITLE
    )

/**
 * Declared without a type, so it is inferred as Nothing?; it mirrors the first button's null
 * iconLeading.
 */
val TEST_EMPTY_PAYMENT_FIRST_BUTTON_LEADING_ICON = null
/**
 * The UrlType that both empty-list buttons use.
 */
val TEST_EMPTY_PAYMENT_METHODS_TYPE = UrlType.HREF
