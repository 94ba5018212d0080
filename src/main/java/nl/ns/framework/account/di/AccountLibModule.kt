/*
 * Declares the Koin module for the account library, binding the remote data source, repository,
 * mappers and use cases. Each is a factory, so every injection builds a new instance and nothing
 * is shared. Interfaces are bound to their Impl classes, so callers ask for the interface type.
 */
package nl.ns.framework.account.di

import nl.ns.framework.account.ConsumerAccountRepository
import nl.ns.framework.account.ConsumerAccountRepositoryImpl
import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.framework.account.mapper.AddressResponseMapper
import nl.ns.framework.account.mapper.CustomerInfoResponseMapper
import nl.ns.framework.account.network.ConsumerAccountRemoteDataSource
import nl.ns.framework.account.network.ConsumerAccountRemoteDataSourceImpl
import nl.ns.framework.account.usecase.FetchConsumerCards
import nl.ns.framework.account.usecase.FindAddress
import nl.ns.framework.account.usecase.GetBusinessCardFeature
import nl.ns.framework.account.usecase.GetBusinessCardFeatureImpl
import nl.ns.framework.account.usecase.GetSupportTools
import nl.ns.framework.account.usecase.GetSupportToolsImpl
import nl.ns.framework.account.usecase.GetTravelAssistanceFeature
import nl.ns.framework.account.usecase.GetTravelAssistanceFeatureImpl
import nl.ns.framework.account.usecase.UpdateConsumerAccountInfo
import org.koin.dsl.module

val accountLibModule = module {

    factory { CustomerInfoResponseMapper() }
    factory { AddressResponseMapper() }
    factory<ConsumerAccountRemoteDataSource> { ConsumerAccountRemoteDataSourceImpl(get()) }
    // Both constructor arguments are resolved by type when this factory runs, so a missing
    // definition fails on first injection, not when the module loads.
    factory<ConsumerAccountRepository> { ConsumerAccountRepositoryImpl(get(), get()) }
    factory { UpdateConsumerAccountInfo(get()) }
    factory { FindAddress(get()) }

    // The explicit type argument fixes the lookup to MijnNsPreferences, which this module does not
    // declare, so another loaded module has to provide it.
    factory<GetBusinessCardFeature> { GetBusinessCardFeatureImpl(get<MijnNsPreferences>()) }
    factory<GetTravelAssistanceFeature> { GetTravelAssistanceFeatureImpl(get<MijnNsPreferences>()) }
    factory<GetSupportTools> { GetSupportToolsImpl(get<MijnNsPreferences>()) }

    factory { FetchConsumerCards(get()) }
}
