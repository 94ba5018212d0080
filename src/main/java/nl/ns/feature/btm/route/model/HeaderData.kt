/*
 * Carries a route header's identifier, route type and toolbar title.
 */
package nl.ns.feature.btm.route.model

import nl.ns.lib.departures.domain.btm.BtmRouteType

public class HeaderData(
    public val identifier: String,
    public val type: BtmRouteType,
    public val toolbarTitle: String,
)
