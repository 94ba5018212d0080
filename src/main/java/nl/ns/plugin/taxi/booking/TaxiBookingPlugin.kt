/*
 * Registers taxi booking as an activity plugin under its route, and resolving the plugin always
 * opens the services overview screen.
 */
package nl.ns.plugin.taxi.booking

import android.content.Context
import android.content.Intent
import nl.ns.core.plugin.ActivityPlugin
import nl.ns.core.plugin.Component
import nl.ns.core.plugin.ParameterInfo
import nl.ns.plugin.taxi.booking.ui.servicesoverview.ServicesOverviewActivity

class TaxiBookingPlugin : ActivityPlugin {
    override val route = "/taxi-booking"
    override val navigationParameters = emptyMap<String, ParameterInfo>()
    override val components = emptyList<Component>()

    /**
     * The parameters are ignored, which matches the empty navigationParameters map, so any values
     * a caller passes are dropped.
     */
    override fun getIntent(context: Context, parameters: Map<String, Any?>?): Intent =
        ServicesOverviewActivity.getIntent(context)
}
