/*
 * Maps the status code from linking an OV pay card to a LinkOVPayCardResult. Any code not listed,
 * including 2xx codes other than 201, becomes UnknownResponse.
 */
package nl.ns.android.service.backendapis.customer

import nl.ns.feature.addcard.paymentcard.LinkOVPayCardResult

class LinkOVPayCardResponseMapper {
    fun map(
        code: Int
    ): LinkOVPayCardResult = when (code) {
        201 -> LinkOVPayCardResult.Success
        404 -> LinkOVPayCardResult.WrongInput
        409 -> LinkOVPayCardResult.AliasAlreadyExists
        422 -> LinkOVPayCardResult.AlreadyCoupled
        429 -> LinkOVPayCardResult.TooManyAttemps
        400 -> LinkOVPayCardResult.BadInput
        else -> LinkOVPayCardResult.UnknownResponse
    }

}
