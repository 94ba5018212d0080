/*
 * Turns an environment and an Api into the base URL and subscription key for that API.
 */
package nl.ns.framework.network.apigateway

import nl.ns.framework.network.environment.Environment

private const val PRODUCTION_GATEWAY = "https://gateway.example"
private const val ACCEPTANCE_GATEWAY = "https://gateway-acc.example"

/**
 * The base URL of [api] on this environment's gateway, ending in "/".
 */
fun Environment.baseUrl(api: Api): String = when (this) {
    // Example: Api.Places on Production gives the production gateway followed by "/places-api/".
    // Environment.Test is a Dynamic, so it takes the last branch.
    Environment.Production -> "$PRODUCTION_GATEWAY/${api.path}/"
    Environment.Acceptance -> "$ACCEPTANCE_GATEWAY/${api.path}/"
    is Environment.Dynamic -> apiBaseUrl("/${api.path}/")
}

/**
 * One gateway subscription covers every API of an environment.
 */
@Suppress("UNUSED_PARAMETER")
fun Environment.subscriptionKey(api: Api): String = subscriptionKey
