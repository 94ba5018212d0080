/*
 * Reads the Park and Ride "more" link URL from string resources each time it is invoked.
 */
package nl.ns.component.widgets.mijnns.compose.parkandride

import android.content.res.Resources
import nl.ns.framework.localization.content.R

class GetParkAndRideMoreUrl(private val resources: Resources) {
    operator fun invoke(): String {
        return resources.getString(R.string.mijnns_widget_park_ride_more_link_url)
    }
}
