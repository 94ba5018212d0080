/*
 * Registers the class-change Koin bindings: one ClassChangeRepository built from two
 * ClassChangeApiService singletons, each created from the shared Environment but with a
 * differently authenticated OkHttpClient. Koin resolves each single lazily on first request, so
 * declaration order does not matter. Both okhttp qualifier strings must already be bound in the
 * graph, or resolution fails when the repository is first requested.
 */
package nl.ns.lib.classchange.data.di

import nl.ns.framework.network.environment.Environment
import nl.ns.lib.classchange.data.api.ClassChangeApiService
import nl.ns.lib.classchange.data.api.createBusinessClassChangeApiService
import nl.ns.lib.classchange.data.api.createClassChangeApiService
import nl.ns.lib.classchange.data.repo.ClassChangeRepositoryImpl
import nl.ns.lib.classchange.domain.ClassChangeRepository
import nl.ns.lib.classchange.domain.classChangeDomainModule
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

val classChangeLibModule = module {
    includes(classChangeDomainModule)
    // The repository takes the consumer service first and the business service second; swapping
    // these qualifiers would send each card type through the wrong authentication.
    single<ClassChangeRepository> {
        val consumerService: ClassChangeApiService = get(named("CLASS_CHANGE_API_FOR_CONSUMER"))
        val businessService: ClassChangeApiService = get(named("CLASS_CHANGE_API_FOR_BUSINESS"))
        ClassChangeRepositoryImpl(consumerService, businessService)
    }
    // The consumer service uses the consumer-authenticated client, and the qualifier must match
    // the string requested in the repository binding.
    single(named("CLASS_CHANGE_API_FOR_CONSUMER")) {
        val environment: Environment = get()
        val consumerOkHttpClient: OkHttpClient = get(named("okhttp-client-with-consumer-auth"))
        environment.createClassChangeApiService(
            okHttpClient = consumerOkHttpClient
        )
    }
    // The business service is built by a separate factory and uses the business-authenticated
    // client.
    single(named("CLASS_CHANGE_API_FOR_BUSINESS")) {
        val environment: Environment = get()
        val businessOkHttpClient: OkHttpClient = get(named("okhttp-client-with-business-auth"))
        environment.createBusinessClassChangeApiService(
            okHttpClient = businessOkHttpClient
        )
    }
}
