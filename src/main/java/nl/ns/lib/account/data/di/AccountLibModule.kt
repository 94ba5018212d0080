/*
 * Registers the account library's dependencies with Koin, building a chain from the remote data
 * source and response mappers into the consumer account repository, then into the use cases that
 * take that repository. Every entry is a factory, so each injection gets a fresh instance and none
 * of them share state. ConsumerAccountApiService, StoreCustomerInfo and MijnNsPreferences are
 * resolved with get() but not declared here, so another loaded module must provide them.
 */
package nl.ns.lib.account.data.di

import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.lib.account.data.ConsumerAccountRepositoryImpl
import nl.ns.framework.account.mapper.AddressResponseMapper
import nl.ns.framework.account.mapper.CustomerInfoResponseMapper
import nl.ns.framework.account.network.ConsumerAccountApiService
import nl.ns.framework.account.network.ConsumerAccountRemoteDataSource
import nl.ns.lib.account.data.network.ConsumerAccountRemoteDataSourceImpl
import nl.ns.framework.account.usecase.GetBusinessCardFeatureImpl
import nl.ns.framework.account.usecase.GetTravelAssistanceFeatureImpl
import nl.ns.framework.account.ConsumerAccountRepository
import nl.ns.lib.account.domain.usecase.FindAddress
import nl.ns.framework.account.usecase.GetBusinessCardFeature
import nl.ns.framework.account.usecase.GetTravelAssistanceFeature
import nl.ns.lib.account.domain.usecase.RefreshConsumerCustomerInfo
import nl.ns.framework.account.usecase.StoreCustomerInfo
import nl.ns.lib.account.domain.usecase.UpdateConsumerAccountInfo
import nl.ns.lib.account.domain.usecase.UpdateConsumerCustomerInfo
import org.koin.core.module.Module
import org.koin.dsl.module

val accountLibModule: Module =
    module {
        factory { CustomerInfoResponseMapper() }
        factory { AddressResponseMapper() }
        // Bound to the interface type so the repository's untyped get() for this parameter finds
        // it.
        factory<ConsumerAccountRemoteDataSource> { ConsumerAccountRemoteDataSourceImpl(get<ConsumerAccountApiService>()) }
        factory<ConsumerAccountRepository> {
            // Each get() takes its type from the matching constructor parameter, which resolves to
            // the mapper and data source factories above.
            ConsumerAccountRepositoryImpl(
                customerInfoResponseMapper = get(),
                addressResponseMapper = get(),
                consumerAccountRemoteDataSource = get(),
            )
        }
        factory { UpdateConsumerCustomerInfo(get<ConsumerAccountRepository>()) }
        factory { UpdateConsumerAccountInfo(get<ConsumerAccountRepository>()) }
        factory { RefreshConsumerCustomerInfo(get<ConsumerAccountRepository>(), get<StoreCustomerInfo>()) }
        factory { FindAddress(get<ConsumerAccountRepository>()) }
        // Both feature lookups read from MijnNsPreferences rather than the repository.
        factory<GetBusinessCardFeature> { GetBusinessCardFeatureImpl(get<MijnNsPreferences>()) }
        factory<GetTravelAssistanceFeature> { GetTravelAssistanceFeatureImpl(get<MijnNsPreferences>()) }
    }
