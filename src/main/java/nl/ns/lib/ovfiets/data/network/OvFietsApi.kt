/*
 * Chooses the bike service base URL per environment: fixed hosts for Production and Acceptance,
 * and a URL built from the "/ovfiets-service/" path for Dynamic.
 */
package nl.ns.lib.ovfiets.data.network

import nl.ns.framework.network.environment.Environment

object OvFietsApi {

    fun getBaseUrl(environment: Environment) = when (environment) {
        Environment.Production -> "https://bike-service.example"
        Environment.Acceptance -> "https://bike-service-acc.example"
        is Environment.Dynamic -> environment.apiBaseUrl(path = "/ovfiets-service/")
    }
}
