/*
 * Sends the given customer profile to the customer API and emits the customer info from the
 * response payload.
 */
package nl.ns.android.domein.account

import nl.ns.android.configuration.Configuration
import nl.ns.lib.authentication.domain.model.profile.CustomerInfo

import rx.Single

class UpdateAccountInfo {

  operator fun invoke(customerInfo: CustomerInfo): Single<CustomerInfo> =
    Configuration.getInstance().customerConsumerAuthApiService.updateCustomerProfile(customerInfo).map {
      it.payload
    }
}
