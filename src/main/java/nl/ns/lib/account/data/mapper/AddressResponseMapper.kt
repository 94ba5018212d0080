/*
 * Builds a domain Address from just the street and city of an address response.
 */
package nl.ns.lib.account.data.mapper

import nl.ns.lib.account.data.network.response.AddressResponse
import nl.ns.lib.account.domain.model.Address

class AddressResponseMapper {

    fun map(data: AddressResponse): Address = Address(
        street = data.street,
        city = data.city,
    )
}
