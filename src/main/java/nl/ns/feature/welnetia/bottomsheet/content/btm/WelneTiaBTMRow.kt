/*
 * Models the rows of a departure list for bus, tram, metro and ferry stops as a sealed hierarchy.
 * Each row carries a RowType tag, so a renderer can switch on it. Header takes its icon from the
 * kind of stop, and Departure wraps one departure time.
 */
package nl.ns.feature.welnetia.bottomsheet.content.btm

import androidx.annotation.DrawableRes
import nl.ns.feature.welnetia.R
import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.lib.departures.domain.btm.BtmRouteType
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation

/**
 * The constructor fixes rowType for each subclass, so the tag and the subclass always match.
 */
sealed class WelneTiaBTMRow(val rowType: RowType) {
    object Loading : WelneTiaBTMRow(RowType.Loading)
    object Empty : WelneTiaBTMRow(RowType.Empty)
    object Separator : WelneTiaBTMRow(RowType.Separator)
    data class Header(
        val routeShortName: String,
        @DrawableRes val icon: Int?
    ) : WelneTiaBTMRow(RowType.Header) {
        companion object {
            fun map(
                shortRouteName: String,
                welneTiaLocation: WelneTiaLocation,
                type: BtmRouteType? = null
            ): Header {
                // For a mixed bus and tram stop, only type BUS gives the bus icon, while TRAM, any
                // other value or the default null give the tram icon. Any other kind of location
                // gives a null icon.
                val icon = when (welneTiaLocation) {
                    is WelneTiaLocation.NavigatableLocation.MixedBusTramStop -> {
                        when (type) {
                            BtmRouteType.BUS -> R.drawable.bus
                            else -> R.drawable.tram
                        }
                    }
                    is WelneTiaLocation.NavigatableLocation.BusStop -> R.drawable.bus
                    is WelneTiaLocation.NavigatableLocation.Ferry -> R.drawable.ferry
                    is WelneTiaLocation.NavigatableLocation.Metro -> R.drawable.metro
                    is WelneTiaLocation.NavigatableLocation.TramStop -> R.drawable.tram

                    else -> null
                }
                return Header(
                    routeShortName = shortRouteName,
                    icon = icon
                )
            }
        }

    }

    data class Departure(val departure: BtmDepartureTime) :
        WelneTiaBTMRow(RowType.Departure) {
        companion object {
            fun map(departureTime: BtmDepartureTime) =
                Departure(departureTime)
        }
    }


}
