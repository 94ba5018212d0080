/*
 * Looks up the street and city for a postal code and house number through the customer API and
 * emits the payload of the response.
 */
package nl.ns.android.domein.account

import nl.ns.android.configuration.Configuration

import rx.Single

class FindAddress {

  operator fun invoke(postalCode: String, houseNumber: String): Single<FoundAddress> =
      Configuration.getInstance().customerConsumerAuthApiService.getAddress(houseNumber, postalCode).map { addressResponse ->
        addressResponse.payload
      }
}
