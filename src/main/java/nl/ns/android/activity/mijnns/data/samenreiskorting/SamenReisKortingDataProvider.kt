/*
 * Reads and writes the travel-companion discount setting for a card through the customer API
 * service taken from Configuration. Reading maps the contract info payload to a three-way state.
 * Writing sends a request that carries the enabled flag and completes without a value.
 */
package nl.ns.android.activity.mijnns.data.samenreiskorting

import io.reactivex.Completable
import io.reactivex.Single
import nl.ns.android.configuration.Configuration
import nl.ns.android.service.backendapis.CustomerConsumerAuthApiService
import nl.ns.android.service.backendapis.customer.ContractInfoResponse
import nl.ns.android.service.backendapis.customer.SamenReisKortingRequest

/**
 * The travel-option type that marks the discount in the contract info.
 */
const val TRAVEL_COMPANION_DISCOUNT = "TRAVEL_COMPANION_DISCOUNT"

class SamenReisKortingDataProvider {
    private val api: CustomerConsumerAuthApiService = Configuration.customerConsumerAuthApiService

    private fun transform(contractInfo: ContractInfoResponse): SamenReisKortingState {
        // The ON check runs first, so a list that holds both a true and a false entry of this type
        // yields ON.
        contractInfo.travelOptions?.find { it.type.equals(TRAVEL_COMPANION_DISCOUNT) && it.value }?.let { return SamenReisKortingState.ON }
        contractInfo.travelOptions?.find { it.type.equals(TRAVEL_COMPANION_DISCOUNT) && !it.value }?.let { return SamenReisKortingState.OFF }
        // Reached when travelOptions is null or holds no entry of this type.
        return SamenReisKortingState.NOT_AVAILABLE
    }

    fun getSamenReisKortingState(cardNo: String): Single<SamenReisKortingState> =
        api.getContractInfo(cardNo)
            .map {
                // Only successful emissions are mapped, so API errors reach the subscriber
                // unchanged.
                transform(it.payload)
            }

    fun setSamenReisKorting(cardNo: String, enabled: Boolean): Completable =
        api.setTravelCompanionDiscount(cardNo, SamenReisKortingRequest(enabled))
}
