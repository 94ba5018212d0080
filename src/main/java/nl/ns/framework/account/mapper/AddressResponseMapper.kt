/*
 * Builds a model Address from a network address response, copying only street and city.
 */
package nl.ns.framework.account.mapper

import nl.ns.framework.account.model.Address
import nl.ns.framework.account.network.response.AddressResponse

class AddressResponseMapper {

    fun map(data: AddressResponse): Address = Address(
        street = data.street,
        city = data.city
    )
}
