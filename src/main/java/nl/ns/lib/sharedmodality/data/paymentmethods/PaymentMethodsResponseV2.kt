/*
 * Defines the wire wrapper for the payment-methods response and maps its payload to domain models.
 * toPaymentMethodsInfo is the only public mapper. It converts each payment method, including its
 * optional booking data and location, plus the optional empty-list message with its buttons.
 * Button types are matched strictly and throw on unknown values, while card option types go
 * through CardType.fromString.
 */
package nl.ns.lib.sharedmodality.data.paymentmethods

import kotlinx.serialization.Serializable
import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.json.JsonClass
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.CardType
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.EmptyListMessage as DomainEmptyListMessage
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.PaymentMethod as DomainPaymentMethod
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.PaymentMethodsInfo
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.UrlType

@Serializable
@JsonClass
data class PaymentMethodsResponseV2(
    val payload: PaymentMethodsResponseV2Payload,
)

private fun PaymentMethod.toDomainPaymentMethod(): DomainPaymentMethod {
    return DomainPaymentMethod(
        cardNumber = cardNumber,
        title = title,
        subTitle = subTitle,
        startBookingActionData = startBookingActionData?.toDomainStartBookingActionData(),
        image = image,
        optionType = CardType.fromString(optionType),
        textColor = textColor,
    )
}

private fun PaymentMethod.StartBookingActionData.SharedModalityLocation.toLatLng() =
    LatLng(lat, lng)

private fun PaymentMethod.StartBookingActionData.toDomainStartBookingActionData(): DomainPaymentMethod.StartBookingActionData {
    return DomainPaymentMethod.StartBookingActionData(
        provider = provider,
        modalityId = modalityId,
        cardNumber = cardNumber,
        bookingContext = bookingContext,
        sharedModalityLocation = sharedModalityLocation.toLatLng()
    )
}

private fun EmptyListMessage.Button.toUrlType(): UrlType {
    // The type text must equal a UrlType constant name exactly, case included. The valueOf error
    // is replaced by one that names the bad value, and that error aborts the whole payload
    // mapping.
    return runCatching { UrlType.valueOf(type) }.getOrElse {
        throw IllegalArgumentException("Unknown EmptyListMessage Button URL type: $type")
    }
}

private fun EmptyListMessage.toDomainEmptyListMessage(): DomainEmptyListMessage {
    return DomainEmptyListMessage(
        buttons = buttons.map {
            DomainEmptyListMessage.Button(
                iconLeading = it.iconLeading,
                link = it.links.android,
                title = it.title,
                type = it.toUrlType(),
                variant = it.variant,
            )
        },
        text = text,
        title = title
    )
}

private fun List<PaymentMethod>.toDomainPaymentMethods(): List<DomainPaymentMethod> {
    return map { it.toDomainPaymentMethod() }
}

fun PaymentMethodsResponseV2Payload.toPaymentMethodsInfo(): PaymentMethodsInfo {
    return PaymentMethodsInfo(
        paymentMethods.toDomainPaymentMethods(),
        emptyListMessage?.toDomainEmptyListMessage(),
    )
}
