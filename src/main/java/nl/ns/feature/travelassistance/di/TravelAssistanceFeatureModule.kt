/*
 * Registers the travel assistance feature's Koin bindings for its view models, booking mapper and
 * navigation manager; each is a factory, so every lookup builds a new instance, and some take
 * values supplied by the caller at lookup.
 */
package nl.ns.feature.travelassistance.di

import androidx.appcompat.app.AppCompatActivity
import nl.ns.component.navigation.manager.TravelAssistanceNavigationManager
import nl.ns.feature.travelassistance.create.ConfirmBookingViewModel
import nl.ns.feature.travelassistance.detail.TravelAssistanceBookingDetailOrigin
import nl.ns.feature.travelassistance.detail.TravelAssistanceBookingDetailViewModel
import nl.ns.feature.travelassistance.mappers.BookingUiMapper
import nl.ns.feature.travelassistance.navigation.TravelAssistanceNavigationManagerImpl
import nl.ns.feature.travelassistance.overview.TravelAssistanceOverviewViewModel
import nl.ns.core.travelplanner.domain.model.Trip
import org.koin.core.module.Module
import org.koin.dsl.module

private val travelAssistanceModule = module {
    // The Trip must be passed as a parameter at lookup; the other four arguments are resolved from
    // other Koin definitions.
    factory { (trip: Trip) -> ConfirmBookingViewModel(trip, get(), get(), get(), get()) }
    // Parameters are destructured by position, so callers must pass bookingId before origin.
    factory { (bookingId: Int, origin: TravelAssistanceBookingDetailOrigin) ->
        TravelAssistanceBookingDetailViewModel(bookingId, origin, get(), get(), get(), get(), getStationByName = get())
    }
    factory { TravelAssistanceOverviewViewModel(get(), get()) }
    factory { BookingUiMapper(get(), get()) }
    // Bound to the interface type, so lookups must request TravelAssistanceNavigationManager and
    // pass the hosting activity.
    factory<TravelAssistanceNavigationManager> { (activity: AppCompatActivity) -> TravelAssistanceNavigationManagerImpl(activity = activity) }
}

val travelAssistanceFeatureModule: Module
    get() = travelAssistanceModule
