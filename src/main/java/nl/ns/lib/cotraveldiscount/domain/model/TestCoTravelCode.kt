/*
 * Fixed co-travel discount fixtures for tests: a code with Dutch and English share messages and a
 * success message, code details with three remaining activations, and an OV-chip card number.
 * Private values are exposed through public constants, so callers reuse the same instances.
 */
package nl.ns.lib.cotraveldiscount.domain.model

import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCode.ShareMessage
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCode.ShareMessages
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCode.SuccessMessage

const val TEST_CO_TRAVEL_DISCOUNT_PROVIDER_NAME = "Shah Rukh Khan"
const val TEST_CO_TRAVEL_DISCOUNT_CODE = "A1B2C3D"

private val testShareMessageEnglish = ShareMessage(
    subject = "Use co-travel discount",
    text = "Put in code 90210 and hit the tracks!"
)

private val testOvChipCardNumber = OVChipCardNumber("1974-1978-2010")

private val testShareMessageDutch = ShareMessage(
    subject = "Samenreiskorting",
    text = "Gebruik de samenreiskortingscode 90210 en laat je leven ontsporen!"
)
private val testShareMessages = ShareMessages(
    nl = testShareMessageDutch,
    en = testShareMessageEnglish
)

private val testSuccessMessage = SuccessMessage(
    title = "You have a Student Travel Product",
    body = "You can give Co-travel discount to a fellow traveller."
)

/**
 * qrCodeBase64 is null, so this code carries no QR image, and its discount code is
 * TEST_CO_TRAVEL_DISCOUNT_CODE.
 */
private val testCoTravelCode =
    CoTravelCode(
        discountCode = TEST_CO_TRAVEL_DISCOUNT_CODE,
        qrCodeBase64 = null,
        shareMessages = testShareMessages,
        successMessage = testSuccessMessage
    )

/**
 * Three activations remain.
 */
private val testCodeDetails = CoTravelCodeDetails(
    numberOfRemainingActivations = 3
)

val TEST_CO_TRAVEL_CODE = testCoTravelCode
val TEST_GET_CODE_DETAILS = testCodeDetails

/**
 * Only the Dutch share message gets its own public constant; the English one is reachable only
 * through TEST_CO_TRAVEL_CODE.
 */
val TEST_NL_SHARE_MESSAGE = testShareMessageDutch

val TEST_OV_CHIP_CARD_NUMBER = testOvChipCardNumber

val TEST_SUCCESS_MESSAGE = testSuccessMessage
