/*
 * Registers the co-travel discount data layer with Koin and pulls in the domain module, so
 * including this module brings in both. The repository interface is bound to one shared
 * implementation built from an in-memory source, a SharedPreferences-backed source, a consumer and
 * a business remote source, and a coroutine scope resolved under a name. Remote sources, API
 * services, the exception handler and its Json are factories, created anew on each injection.
 */
package nl.ns.lib.cotraveldiscount.data.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.cotraveldiscount.data.api.createCoTravelDiscountApiService
import nl.ns.lib.cotraveldiscount.data.api.createCoTravelDiscountBusinessApiService
import nl.ns.lib.cotraveldiscount.data.repo.CoTravelDiscountRepositoryImpl
import nl.ns.lib.cotraveldiscount.data.source.CoTravelDiscountBusinessRemoteDataSource
import nl.ns.lib.cotraveldiscount.data.source.CoTravelDiscountLocalDataSource
import nl.ns.lib.cotraveldiscount.data.source.CoTravelDiscountPersistentLocalDataSource
import nl.ns.lib.cotraveldiscount.data.source.CoTravelDiscountRemoteDataSource
import nl.ns.lib.cotraveldiscount.data.source.errorhanding.CoTravelDiscountExceptionHandler
import nl.ns.lib.cotraveldiscount.data.source.errorhanding.CoTravelDiscountExceptionHandlerImpl
import nl.ns.lib.cotraveldiscount.domain.CoTravelDiscountRepository
import nl.ns.lib.cotraveldiscount.domain.coTravelDiscountDomainModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val coTravelDiscountLibModule: Module = module {

    includes(coTravelDiscountDomainModule)

    // A single, so every consumer of the repository gets the same instance.
    single<CoTravelDiscountRepository> {
        val localSource = get<CoTravelDiscountLocalDataSource>()
        val persistentLocalDataSource = get<CoTravelDiscountPersistentLocalDataSource>()
        val remoteSource = get<CoTravelDiscountRemoteDataSource>()
        val remoteBusinessDataSource = get<CoTravelDiscountBusinessRemoteDataSource>()
        // Resolution fails at runtime unless some loaded module registers a CoroutineScope under
        // exactly this name.
        val applicationScope = get<CoroutineScope>(named("APPLICATION_SCOPE"))
        CoTravelDiscountRepositoryImpl(
            localSource = localSource,
            persistentLocalSource = persistentLocalDataSource,
            remoteSource = remoteSource,
            businessRemoteDataSource = remoteBusinessDataSource,
            scope = applicationScope
        )
    }

    factory {
        // Both arguments are resolved by the constructor's parameter types, using the factories
        // declared below.
        CoTravelDiscountRemoteDataSource(
            service = get(),
            coTravelDiscountExceptionHandler = get()
        )
    }

    factory {
        CoTravelDiscountBusinessRemoteDataSource(
            service = get(),
            coTravelDiscountExceptionHandler = get()
        )
    }

    // The Json is looked up under the same qualifier string registered further down; the two
    // strings must stay identical.
    factory<CoTravelDiscountExceptionHandler> {
        CoTravelDiscountExceptionHandlerImpl(
            json = get(named("CO_TRAVEL_DISCOUNT_ERROR_HANDLER_JSON_QUALIFIER")),
            resStringResolver = get()
        )
    }

    // Consumer and business services share the same Environment and differ only in which named
    // OkHttp client they use.
    factory {
        createCoTravelDiscountApiService(
            get<Environment>(),
            get(named("okhttp-client-with-consumer-auth"))
        )
    }

    factory {
        createCoTravelDiscountBusinessApiService(
            get<Environment>(),
            get(named("okhttp-client-with-business-auth"))
        )
    }

    factory(named("CO_TRAVEL_DISCOUNT_ERROR_HANDLER_JSON_QUALIFIER")) {
        // Unknown keys are ignored, so error bodies with extra fields still decode.
        Json { ignoreUnknownKeys = true }
    }

    single<CoTravelDiscountLocalDataSource> {
        CoTravelDiscountLocalDataSource()
    }

    single<CoTravelDiscountPersistentLocalDataSource> {
        // Renaming this file would leave previously saved data behind in the old file.
        val sharedPrefs = androidContext().getSharedPreferences(
            "CO_TRAVEL_CODE_DISCOUNT_PERSISTENT_STORAGE",
            Context.MODE_PRIVATE
        )
        CoTravelDiscountPersistentLocalDataSource(sharedPreferences = sharedPrefs)
    }
}
