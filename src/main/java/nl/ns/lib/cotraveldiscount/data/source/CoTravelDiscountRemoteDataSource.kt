/*
 * Wraps each call to the co-travel discount API service by building a request body from the
 * caller's arguments, awaiting the suspending service call and returning its response unchanged.
 * Any Throwable from the call is caught and replaced by whatever the injected handler's
 * mapToCoTravelCodeException returns, so callers never see the raw failure. No state is kept
 * between calls, so the methods may be used in any order.
 */
package nl.ns.lib.cotraveldiscount.data.source

import nl.ns.lib.cotraveldiscount.data.api.ActivateCoTravelCodeRequestBody
import nl.ns.lib.cotraveldiscount.data.api.CheckActivationEligibilityRequestBody
import nl.ns.lib.cotraveldiscount.data.api.CoTravelDiscountApiService
import nl.ns.lib.cotraveldiscount.data.api.DeactivateCoTravelDiscountRequestBody
import nl.ns.lib.cotraveldiscount.data.api.GenerateCoTravelCodeRequestBody
import nl.ns.lib.cotraveldiscount.data.api.GetCoTravelCodeDetailsRequestBody
import nl.ns.lib.cotraveldiscount.data.api.response.CoTravelCodeActivatedResponse
import nl.ns.lib.cotraveldiscount.data.api.response.CoTravelCodeResponse
import nl.ns.lib.cotraveldiscount.data.api.response.EligibleProductsResponse
import nl.ns.lib.cotraveldiscount.data.api.response.GetCodeDetailsResponse
import nl.ns.lib.cotraveldiscount.data.api.response.IsActiveOnCardResponse
import nl.ns.lib.cotraveldiscount.data.source.errorhanding.CoTravelDiscountExceptionHandler
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeException

internal class CoTravelDiscountRemoteDataSource(
    private val service: CoTravelDiscountApiService,
    private val coTravelDiscountExceptionHandler: CoTravelDiscountExceptionHandler,
) {
    suspend fun activateCoTravelCode(
        ovChipCardNumber: String?,
        coTravelCode: String
    ): CoTravelCodeActivatedResponse {
        // The card number may be null here and is passed into the body as is; the body is built
        // outside the try, so only the service call's failures are mapped.
        val requestBody = ActivateCoTravelCodeRequestBody(ovChipCardNumber, coTravelCode)
        try {
            return service.activateCoTravelCode(requestBody)
        } catch (t: Throwable) {
            throw coTravelDiscountExceptionHandler.mapToCoTravelCodeException(t)
        }
    }

    /**
     * Returns Unit and discards the service result, so the only outcome a caller can observe is
     * whether it returns normally or throws the mapped exception.
     */
    suspend fun checkActivationEligibility(ovChipCardNumber: String) {
        try {
            val requestBody = CheckActivationEligibilityRequestBody(ovChipCardNumber)
            service.checkActivationEligibility(requestBody)
        } catch (t: Throwable) {
            throw coTravelDiscountExceptionHandler.mapToCoTravelCodeException(t)
        }
    }

    suspend fun deactivateCoTravelDiscount(ovChipCardNumber: String) {
        try {
            val requestBody =
                DeactivateCoTravelDiscountRequestBody(ovChipCardNumber)
            // The deactivation goes through the service's stopCoTravelDiscount endpoint.
            service.stopCoTravelDiscount(requestBody)
        } catch (t: Throwable) {
            throw coTravelDiscountExceptionHandler.mapToCoTravelCodeException(t)
        }
    }

    suspend fun fetchCoTravelCode(
        ovChipCardNumber: String,
        checkStudentProduct: Boolean
    ): CoTravelCodeResponse {
        // The checkStudentProduct flag is forwarded in the request body without being read here.
        val requestBody =
            GenerateCoTravelCodeRequestBody(ovChipCardNumber, checkStudentProduct)
        try {
            return service.generateCoTravelCode(requestBody)
        } catch (t: Throwable) {
            throw coTravelDiscountExceptionHandler.mapToCoTravelCodeException(t)
        }
    }

    /**
     * Needs no card number or request body.
     */
    suspend fun fetchEligibleProducts(): EligibleProductsResponse {
        try {
            return service.getEligibleProducts()
        } catch (t: Throwable) {
            throw coTravelDiscountExceptionHandler.mapToCoTravelCodeException(t)
        }
    }

    /**
     * Declares the thrown type for Java callers; the other methods throw the same way without this
     * annotation.
     */
    @Throws(CoTravelCodeException::class)
    suspend fun isCoTravelDiscountActiveOnCard(ovChipCardNumber: String): IsActiveOnCardResponse {
        try {
            // Reuses the eligibility request body type to ask whether the discount is already
            // active on the card.
            val requestBody = CheckActivationEligibilityRequestBody(ovChipCardNumber)
            return service.isCoTravelDiscountActiveOnCard(requestBody)
        } catch (t: Throwable) {
            throw coTravelDiscountExceptionHandler.mapToCoTravelCodeException(t)
        }
    }

    /**
     * Validation is a fetch of the code's details, returned unchanged for the caller to inspect.
     */
    suspend fun validateCoTravelCode(code: String): GetCodeDetailsResponse {
        val requestBody = GetCoTravelCodeDetailsRequestBody(code)
        try {
            return service.getCoTravelCodeDetails(requestBody)
        } catch (t: Throwable) {
            throw coTravelDiscountExceptionHandler.mapToCoTravelCodeException(t)
        }
    }
}
