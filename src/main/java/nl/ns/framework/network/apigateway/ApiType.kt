package nl.ns.framework.network.apigateway

/**
 * path is the gateway path segment for each API.
 */
sealed class ApiType(val path: String) {

    data object Maas : ApiType("maas-api")

    data object Modality : ApiType("modality-api")
}
