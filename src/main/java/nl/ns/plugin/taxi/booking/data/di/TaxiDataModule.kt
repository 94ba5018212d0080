/*
 * Registers the taxi booking use cases with Koin, binding each domain interface to its data
 * implementation. Every binding is a factory, so each lookup builds a fresh instance rather than
 * sharing one. The use cases get their TaxiApiService from the binding at the bottom of this
 * module, and InitBookingFlowImpl also needs a FeatureFlagRepository. The service is built from an
 * Environment and a named OkHttpClient, which must be registered elsewhere in the Koin graph
 * before any use case here is resolved.
 */
package nl.ns.plugin.taxi.booking.data.di

import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.network.environment.Environment
import nl.ns.plugin.taxi.booking.data.api.TaxiApiService
import nl.ns.plugin.taxi.booking.data.api.createTaxiApiService
import nl.ns.plugin.taxi.booking.data.usecaseimpl.CancelBookingImpl
import nl.ns.plugin.taxi.booking.data.usecaseimpl.ConfirmBookingImpl
import nl.ns.plugin.taxi.booking.data.usecaseimpl.GetBookingImpl
import nl.ns.plugin.taxi.booking.data.usecaseimpl.GetBookingListImpl
import nl.ns.plugin.taxi.booking.data.usecaseimpl.GetTaxiServicesImpl
import nl.ns.plugin.taxi.booking.data.usecaseimpl.InitBookingFlowImpl
import nl.ns.plugin.taxi.booking.data.usecaseimpl.StartBookingImpl
import nl.ns.plugin.taxi.booking.domain.usecase.CancelBooking
import nl.ns.plugin.taxi.booking.domain.usecase.ConfirmBooking
import nl.ns.plugin.taxi.booking.domain.usecase.GetBooking
import nl.ns.plugin.taxi.booking.domain.usecase.GetBookingList
import nl.ns.plugin.taxi.booking.domain.usecase.GetTaxiServices
import nl.ns.plugin.taxi.booking.domain.usecase.InitBookingFlow
import nl.ns.plugin.taxi.booking.domain.usecase.StartBooking
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

val taxiDataModule = module {
    // Type arguments are spelled out here; the other bindings let Kotlin infer the TaxiApiService
    // type from the constructor parameter.
    factory<InitBookingFlow> { InitBookingFlowImpl(get<TaxiApiService>(), get<FeatureFlagRepository>()) }
    factory<GetBooking> { GetBookingImpl(get()) }
    factory<GetBookingList> { GetBookingListImpl(get()) }
    factory<StartBooking> { StartBookingImpl(get()) }
    factory<ConfirmBooking> { ConfirmBookingImpl(get()) }
    factory<CancelBooking> { CancelBookingImpl(get()) }
    factory<GetTaxiServices> { GetTaxiServicesImpl(get()) }

    // The qualifier must match the name used where that client is declared exactly, or Koin fails
    // at runtime when resolving it, with no compile-time check.
    factory<TaxiApiService> { (get<Environment>().createTaxiApiService(get<OkHttpClient>(named("okhttp-client-with-business-auth"))))}
}
