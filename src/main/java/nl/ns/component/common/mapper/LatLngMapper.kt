/*
 * Converts coordinates between the framework LatLng and the Google Maps LatLng by copying latitude
 * and longitude. The list overload keeps order and maps an empty list to an empty list.
 */
package nl.ns.component.common.mapper

import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.gms.maps.model.LatLng as GmsLatLng
import nl.ns.framework.coordinates.LatLng

@StabilityInferred(parameters = 1)
class LatLngMapper {

    fun map(data: List<LatLng>): List<GmsLatLng> {
        return data.map(::map)
    }

    fun map(data: LatLng): GmsLatLng {
        return GmsLatLng(
            data.latitude,
            data.longitude
        )
    }

    fun map(data: GmsLatLng): LatLng {
        return LatLng(
            data.latitude,
            data.longitude
        )
    }
}
