/*
 * Koin module that wires the user-location library's use cases to their implementations. Each
 * factory builds a fresh instance per lookup, while UserLocationRepositoryImpl is a single shared
 * instance. Resolution fails unless some loaded module also declares a LocationManager and a
 * CoroutineDispatcher qualified "default-thread".
 */
package nl.ns.lib.userlocation.data.di

import android.location.LocationManager

import kotlinx.coroutines.CoroutineDispatcher

import nl.ns.lib.userlocation.data.DefaultGetUserLocation
import nl.ns.lib.userlocation.data.GetLastUserLocationImpl
import nl.ns.lib.userlocation.data.LocationProvider
import nl.ns.lib.userlocation.data.LocationProviderImpl
import nl.ns.lib.userlocation.data.UserLocationRepositoryImpl
import nl.ns.lib.userlocation.domain.GetLastUserLocation
import nl.ns.lib.userlocation.domain.GetLastUserLocationRx
import nl.ns.lib.userlocation.domain.GetUserLocation
import nl.ns.lib.userlocation.domain.HasGrantedLocationPermission
import nl.ns.lib.userlocation.domain.UserLocationRepository

import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val userLocationLibModule = module {
    factory<GetLastUserLocation> {
        GetLastUserLocationImpl(
            locationProvider = get()
        )
    }
    factory {
        // The Rx wrapper delegates to the coroutine GetLastUserLocation registered above and needs
        // the "default-thread" dispatcher.
        GetLastUserLocationRx(
            getLastUserLocation = get<GetLastUserLocation>(),
            dispatcher = get<CoroutineDispatcher>(named("default-thread"))
        )
    }
    factory<GetUserLocation> {
        DefaultGetUserLocation(
            locationProvider = get()
        )
    }
    factory<LocationProvider> {
        LocationProviderImpl(
            context = androidContext()
        )
    }
    // Declared as single, so every HasGrantedLocationPermission resolved from this module shares
    // one repository instance.
    single<UserLocationRepository> {
        UserLocationRepositoryImpl(
            androidContext(),
            get<LocationManager>()
        )
    }

    factory {
        HasGrantedLocationPermission(
            userLocationRepository = get()
        )
    }
}
