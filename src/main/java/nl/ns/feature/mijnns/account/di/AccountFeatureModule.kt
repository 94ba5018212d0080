/*
 * Registers the account feature's view models, use cases and helpers with Koin. Each get()
 * resolves a constructor argument by type when the object is requested, so definition order here
 * does not matter.
 */
package nl.ns.feature.mijnns.account.di

import nl.ns.feature.mijnns.account.accountdetails.AccountDetailsViewModel
import nl.ns.feature.mijnns.account.accountdetails.usecase.MapAccountDetailSections
import nl.ns.feature.mijnns.account.edit.ConsumerAccountInfoCache
import nl.ns.feature.mijnns.account.edit.ConsumerAccountInfoCacheImpl
import nl.ns.feature.mijnns.account.edit.GenerateAccountInfoJsonPatch
import nl.ns.feature.mijnns.account.edit.address.EditAccountAddressViewModel
import nl.ns.feature.mijnns.account.edit.address.FindAddressJob
import nl.ns.feature.mijnns.account.edit.address.FindAddressJobImpl
import nl.ns.feature.mijnns.account.edit.name.EditAccountNameViewModel
import nl.ns.feature.mijnns.account.edit.phone.EditAccountPhoneViewModel
import nl.ns.feature.mijnns.account.compose.overview.AccountsViewModel
import nl.ns.feature.mijnns.account.compose.overview.GetBusinessAccountSectionData
import nl.ns.feature.mijnns.account.compose.overview.GetConsumerAccountSectionData
import org.koin.core.module.Module
import org.koin.dsl.module

val accountFeatureModule: Module = module {
    factory { GetConsumerAccountSectionData(get(), get()) }
    factory { GetBusinessAccountSectionData(get(), get(), get()) }
    factory { MapAccountDetailSections() }
    // Each of the eight get() calls needs a definition for its parameter type in some loaded
    // module, or creating this view model fails at runtime.
    factory { AccountsViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { EditAccountNameViewModel(get(), get(), get(), get()) }
    factory { AccountDetailsViewModel(get(), get(), get()) }
    factory { EditAccountAddressViewModel(get(), get(), get(), get(), get()) }
    factory { EditAccountPhoneViewModel(get(), get(), get(), get()) }
    // Bound to the interface, so code injecting FindAddressJob receives FindAddressJobImpl.
    factory<FindAddressJob> { FindAddressJobImpl(get()) }
    // The only single: one instance is shared by every injector, unlike the factories, which build
    // a new object per request.
    single<ConsumerAccountInfoCache> { ConsumerAccountInfoCacheImpl(get()) }
    factory { GenerateAccountInfoJsonPatch() }
}
