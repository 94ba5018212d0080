/*
 * Fetches NSI price information for a trip from the travel-info API and turns each response
 * payload into an NsiPriceInfo for the price cards, using RxJava 1 Observables.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.nsiprices

import nl.ns.android.configuration.Configuration
import nl.ns.android.service.backendapis.reisinfo.ReisInfoApiService
import nl.ns.android.service.backendapis.reisinfo.domain.NsiPriceInfoResponse

import rx.Observable

class NsiPriceDataProvider {

    /**
     * Taken from the Configuration singleton when the provider is constructed, so every call on
     * one provider goes through the same service.
     */
    private val api: ReisInfoApiService = Configuration.getInstance().reisInfoApiService

    private fun transform(nsiPriceInfoResponse: NsiPriceInfoResponse): NsiPriceInfo {
        return NsiPriceInfo(
                nsiPriceInfoResponse.priceInCents,
                nsiPriceInfoResponse.product,
                nsiPriceInfoResponse.travelClass,
                nsiPriceInfoResponse.priceInCentsExcludingSupplement,
                nsiPriceInfoResponse.link
        )
    }

    fun getNsiPriceInfo(fromStation : String?,
                        toStation : String?,
                        departureDateTime : String,
                        arrivalDateTime : String): Observable<NsiPriceInfo> {
        return api.getNsiPriceInfo(fromStation, toStation, departureDateTime, arrivalDateTime)
                .map {
                    // Only the payload is kept; each emitted response becomes one NsiPriceInfo
                    // with its five fields copied one to one.
                    transform(it.payload)
                }
    }
}
