/*
 * Registers a Koin factory that builds the wallet Retrofit service on a base URL chosen per
 * environment, with the client from the qualifier and lenient JSON decoding.
 */
package nl.ns.lib.ticket.data

import kotlinx.serialization.json.Json
import nl.ns.framework.network.environment.Environment
import okhttp3.MediaType.Companion.toMediaType
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Provides the wallet pass service on the tickets API host, through the shared client.
 */
val walletModule = module {
    // A factory, so each injection builds a new Retrofit instance.
    factory<WalletApiService> {
        Retrofit.Builder()
            .baseUrl(get<Environment>().walletBaseUrl())
            .client(get(named("okhttp-client")))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(WalletApiService::class.java)
    }
}

/**
 * Wallet passes are served by the tickets API.
 */
private fun Environment.walletBaseUrl(): String = when (this) {
    // The when has no else branch, so a new Environment case will not compile until it gets a URL
    // here; Dynamic environments derive the URL from their own API base and the tickets-api path.
    Environment.Production -> "https://gateway.example/tickets-api/"
    Environment.Acceptance -> "https://gateway-acc.example/tickets-api/"
    is Environment.Dynamic -> apiBaseUrl("/tickets-api/")
}
