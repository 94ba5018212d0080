/*
 * Registers the options data layer with Koin. Storage, the in-memory data source and the
 * repository are singletons, while the use case is built anew on each request.
 */
package nl.ns.lib.mivatec.data.options

import nl.ns.framework.storage.PropertyService
import nl.ns.lib.mivatec.domain.options.GetMivaTecOptions
import nl.ns.lib.mivatec.domain.options.MivaTecOptionsRepository
import org.koin.core.scope.Scope
import org.koin.dsl.module

val mivaTecOptionsModule = module {
    single { createStorage() }
    single { createLocalDataSource() }
    single { createRepository() }
    factory { createGetMivaTecOptions() }
}

private fun Scope.createStorage(): MivaTecOptionsStorage {
    return MivaTecOptionsStorage(propertyService = get<PropertyService>())
}

private fun Scope.createLocalDataSource(): MivaTecOptionsLocalDataSource {
    return MivaTecOptionsLocalDataSource()
}

/**
 * Both get() calls resolve the singletons above, so every repository user shares the same options
 * flow.
 */
private fun Scope.createRepository(): MivaTecOptionsRepository {
    return MivaTecOptionsRepositoryImpl(
        optionsLocalDataSource = get(),
        optionsStorage = get(),
    )
}

private fun Scope.createGetMivaTecOptions(): GetMivaTecOptions {
    return GetMivaTecOptions(mivaTecOptionsRepository = get())
}
