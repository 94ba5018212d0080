/*
 * Converts co-travel code API responses into domain models. toCoTravelCode builds the main model
 * and hands its share messages to toShareMessages, which calls toShareMessage once per language.
 * toDetails keeps only the count of remaining activations.
 */
package nl.ns.lib.cotraveldiscount.data.api.mapper

import nl.ns.lib.cotraveldiscount.data.api.response.CoTravelCodeResponse
import nl.ns.lib.cotraveldiscount.data.api.response.CoTravelCodeShareMessagesResponse
import nl.ns.lib.cotraveldiscount.data.api.response.CoTravelCodeSuccessMessageResponse
import nl.ns.lib.cotraveldiscount.data.api.response.CoTravelLocalizedShareMessageResponse
import nl.ns.lib.cotraveldiscount.data.api.response.GetCodeDetailsResponse
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCode
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeDetails

internal fun CoTravelCodeResponse.toCoTravelCode() = CoTravelCode(
    discountCode = code,
    qrCodeBase64 = qrCodeBase64,
    shareMessages = shareMessage.default.toShareMessages(),
    successMessage = successMessage?.toSuccessMessage()
)

internal fun GetCodeDetailsResponse.toDetails() = CoTravelCodeDetails(
    numberOfRemainingActivations = numberOfRemainingActivations
)

internal fun CoTravelLocalizedShareMessageResponse.toShareMessage() =
    CoTravelCode.ShareMessage(subject = subject, text = text)

/**
 * Both the Dutch and English variants are always mapped, so the domain model holds exactly two
 * languages.
 */
internal fun CoTravelCodeShareMessagesResponse.toShareMessages() =
    CoTravelCode.ShareMessages(
        nl = nl.toShareMessage(),
        en = en.toShareMessage()
    )

internal fun CoTravelCodeSuccessMessageResponse.toSuccessMessage() =
    CoTravelCode.SuccessMessage(title = title, body = body)
