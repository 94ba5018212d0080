/*
 * Turns the homepage widgets response into an ordered list of the widget kinds this app knows.
 */
package nl.ns.lib.homepage.data.model.mapper

import nl.ns.lib.homepage.data.model.GetHomepageWidgetsResponse
import nl.ns.lib.homepage.domain.model.HomepageWidget

internal fun GetHomepageWidgetsResponse.toDomain(): List<HomepageWidget> {
    // Unknown ids are dropped instead of failing, while order and duplicates are kept, so ids
    // [savedTripsWidget, foo, savedTripsWidget] give two SAVED_TRIPS.
    return widgets.mapNotNull { response ->
        when (response.id) {
            "savedTripsWidget" -> HomepageWidget.SAVED_TRIPS
            "personalDisruptionsWidget" -> HomepageWidget.PERSONAL_DISRUPTIONS
            "marketingBannerWidget" -> HomepageWidget.MARKETING_BANNER
            else -> null
        }
    }
}
