/*
 * Chooses the co-travel API base URL: the fixed environments take the gateway's Tickets URL, while
 * a dynamic environment builds it from its own base and /tickets-api/api/.
 */
package nl.ns.lib.cotraveldiscount.data.api

import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment

internal fun determineCoTravelDiscountApiBaseUrl(environment: Environment) = when (environment) {
    Environment.Test,
    Environment.Acceptance,
    Environment.Production,
    -> environment.baseUrl(Api.Tickets)

    is Environment.Dynamic -> environment.apiBaseUrl("/tickets-api/api/")
}
