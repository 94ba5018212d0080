/*
 * Builds the crowdedness API service from dependencies that Koin resolves when the service is
 * requested.
 */
package nl.ns.lib.crowdreporting.data.configuration

import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.crowdreporting.data.CrowdednessApiService
import nl.ns.lib.crowdreporting.data.CrowdednessApiServiceConfig
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

/**
 * Builds the crowdedness API service for the environment that Koin holds, on the travel
 * information gateway.
 */
object CrowdReportingConfiguration : KoinComponent {

    /**
     * No instance is cached: every read resolves the OkHttpClient qualified "okhttp-client" and
     * the Environment from Koin, then creates a new service. Koin must be started, with both
     * bindings registered, before the first read.
     */
    val crowdednessApiService: CrowdednessApiService
        get() = CrowdednessApiServiceConfig.create(
            client = get<OkHttpClient>(named("okhttp-client")),
            baseUrl = get<Environment>().baseUrl(Api.ReisInformatie),
        )
}
