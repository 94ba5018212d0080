/*
 * Requests a new co-travel code for one OV-chipcard from the business API. The request is built
 * from the card's raw number. Any failure from the service call goes through the exception
 * handler, so callers only ever see the mapped exception.
 */
package nl.ns.lib.cotraveldiscount.data.source

import nl.ns.lib.cotraveldiscount.data.api.CoTravelDiscountBusinessApiService
import nl.ns.lib.cotraveldiscount.data.api.GenerateCoTravelCodeRequestBody
import nl.ns.lib.cotraveldiscount.data.api.response.CoTravelCodeResponse
import nl.ns.lib.cotraveldiscount.data.source.errorhanding.CoTravelDiscountExceptionHandler
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber

internal class CoTravelDiscountBusinessRemoteDataSource(
    private val service: CoTravelDiscountBusinessApiService,
    private val coTravelDiscountExceptionHandler: CoTravelDiscountExceptionHandler,
) {
    suspend fun generateCoTravelCode(ovChipCardNumber: OVChipCardNumber): CoTravelCodeResponse {
        // The request always sends checkStudentProduct as false from this source.
        val requestBody = GenerateCoTravelCodeRequestBody(ovChipCardNumber = ovChipCardNumber.value, checkStudentProduct = false)

        return try {
            service.generateCoTravelCode(body = requestBody)
        } catch (throwable: Throwable) {
            // The mapped exception replaces the original failure, while a successful call returns
            // the service response unchanged.
            throw coTravelDiscountExceptionHandler.mapToCoTravelCodeException(throwable)
        }
    }
}
