/*
 * Converts an Android geocoder Address into a BasicAutoCompleteLocation by copying city, postcode,
 * street, house number and coordinates, either through a static call or through the extension
 * form.
 */
package nl.ns.android.domein.autocomplete

import android.location.Address
import nl.ns.lib.places.data.model.autocomplete.BasicAutoCompleteLocation

class AddressExtension {
    companion object {

        @JvmStatic
        fun fromGoogleAddress(gAddress: Address): BasicAutoCompleteLocation = BasicAutoCompleteLocation()
            .apply {
                city = gAddress.locality
                postalCode = gAddress.postalCode
                street = gAddress.thoroughfare
                houseNumber = gAddress.subThoroughfare
                lat = gAddress.latitude
                lng = gAddress.longitude

                // The name is set last because createName receives this same object, so the fields
                // above must already be filled.
                name = BasicAutoCompleteLocation.createName(this)
            }

        fun Address.toAutoCompleteLocation(): BasicAutoCompleteLocation = fromGoogleAddress(this)
    }
}
