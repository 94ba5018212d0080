/*
 * Koin module that binds the user location interfaces to their implementations, building the
 * location provider from the Android context.
 */
package nl.ns.lib.userlocation.data.di

import nl.ns.lib.userlocation.data.GetLastUserLocationImpl
import nl.ns.lib.userlocation.data.GetUserLocationFlowImpl
import nl.ns.lib.userlocation.data.LocationProvider
import nl.ns.lib.userlocation.data.LocationProviderImpl
import nl.ns.lib.userlocation.domain.GetLastUserLocation
import nl.ns.lib.userlocation.domain.GetUserLocationFlow
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val userLocationModule = module {
    // Each factory creates a new instance on every lookup; androidContext() only works once Koin
    // has been started with an Android context.
    factory<LocationProvider> { LocationProviderImpl(androidContext()) }
    // get() resolves this constructor's dependency from the Koin graph at creation time.
    factory<GetLastUserLocation> { GetLastUserLocationImpl(get()) }
    factory<GetUserLocationFlow> { GetUserLocationFlowImpl(get()) }
}
