/*
 * Registers the account feature's dependencies with Koin. There is one shared AccountApiService,
 * built by CustomerApiConfig with a specially named OkHttp client. The data source, mappers,
 * repository, use cases and view model are factories, so each lookup creates a new instance wired
 * from these bindings.
 */
package nl.ns.android.ui.account

import nl.ns.android.service.backendapis.CustomerApiConfig
import nl.ns.lib.account.data.AccountRepositoryImpl
import nl.ns.lib.account.data.mapper.AddressResponseMapper
import nl.ns.lib.account.data.mapper.CustomerInfoResponseMapper
import nl.ns.lib.account.data.network.AccountApiService
import nl.ns.lib.account.data.network.AccountRemoteDataSource
import nl.ns.lib.account.data.network.AccountRemoteDataSourceImpl
import nl.ns.lib.account.domain.AccountRepository
import nl.ns.lib.account.domain.usecase.FindAddress
import nl.ns.lib.account.domain.usecase.UpdateCustomerInfo
import org.koin.core.qualifier.named
import org.koin.dsl.module

val accountModule = module {
    single<AccountApiService> {
        // The second get() needs a client registered under this exact name; without it, Koin fails
        // when the service is first resolved.
        CustomerApiConfig.create(get(), get(named("okhttp-client-with-consumer-auth")), AccountApiService::class.java)
    }
    factory<AccountRemoteDataSource> { AccountRemoteDataSourceImpl(get()) }
    factory { CustomerInfoResponseMapper() }
    factory { AddressResponseMapper() }
    // Each get() is resolved by type from the matching AccountRepositoryImpl constructor
    // parameter, so argument order must follow that constructor.
    factory<AccountRepository> { AccountRepositoryImpl(get(), get(), get()) }
    factory { UpdateCustomerInfo(get()) }
    factory { FindAddress(get()) }
    factory { AccountViewModel(get(), get(), get(), get(), get()) }
}
