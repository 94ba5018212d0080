/*
 * Lists the gateway APIs as singletons, each carrying the path segment that Environment.baseUrl
 * and Dynamic.apiBaseUrl place between the gateway root and the endpoint paths.
 */
package nl.ns.framework.network.apigateway

/**
 * path is the gateway path segment for each API.
 */
sealed class Api(val path: String) {

    data object Maas : Api("maas-api")

    data object Modality : Api("modality-api")

    data object Btm : Api("btm-api")

    data object Catalogue : Api("catalogue-api")

    data object Customer : Api("customer-api")

    data object Homepage : Api("homepage-api")

    data object Places : Api("places-api")

    data object Planner : Api("planner-api")

    data object ReisInformatie : Api("reisinformatie-api")

    data object Tickets : Api("tickets-api")

    data object VirtualTrain : Api("virtual-train-api")
}
