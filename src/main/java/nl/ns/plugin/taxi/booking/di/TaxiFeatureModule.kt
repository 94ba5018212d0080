/*
 * Builds the Koin module for the taxi booking feature by including the data module and registering
 * the navigation manager and the screen view models. Every definition is a factory, so each lookup
 * creates a new instance. Definitions that declare parameters must be resolved with parametersOf,
 * passing values in the declared order and types.
 */
package nl.ns.plugin.taxi.booking.di

import androidx.activity.ComponentActivity
import nl.ns.component.navigation.manager.TaxiNavigationManager
import nl.ns.plugin.taxi.booking.data.di.taxiDataModule
import nl.ns.plugin.taxi.booking.domain.model.BookingOverviewScreen
import nl.ns.plugin.taxi.booking.domain.model.OVChipCardNumber
import nl.ns.plugin.taxi.booking.domain.model.TaxiBooking
import nl.ns.plugin.taxi.booking.ui.bookinglist.BookingListViewModel
import nl.ns.plugin.taxi.booking.ui.bookingoverview.BookingOverviewViewModel
import nl.ns.plugin.taxi.booking.ui.configurebooking.ConfigureBookingViewModel
import nl.ns.plugin.taxi.booking.ui.navigation.TaxiNavigationManagerImpl
import nl.ns.plugin.taxi.booking.ui.servicesoverview.ServicesOverviewViewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val taxiFeatureModule: Module = module {
    registerDefinitions()
}

private fun Module.registerDefinitions() {
    // Pulls in the definitions from taxiDataModule so they resolve alongside the ones below.
    includes(taxiDataModule)

    // The ComponentActivity must be supplied as the only parameter when resolving this.
    factory<TaxiNavigationManager> { (activity: ComponentActivity) -> TaxiNavigationManagerImpl(activity) }
    factory { ServicesOverviewViewModel(get(), get(), get()) }
    factory { BookingListViewModel(get(), get()) }
    // Callers pass a plain String, which is wrapped in OVChipCardNumber here.
    factory { (ovChipCardNumber: String) ->
        ConfigureBookingViewModel(OVChipCardNumber(ovChipCardNumber), get(), get(), get())
    }
    // The three parameters are destructured by position, so their order must match the call site.
    // The Qualtrics manager is itself resolved with a single null parameter.
    factory { (ovChipCardNumber: String, bookingOverviewScreen: BookingOverviewScreen, initialBooking: TaxiBooking) ->
        BookingOverviewViewModel(
            ovChipCardNumber = ovChipCardNumber,
            screen = bookingOverviewScreen,
            taxiBooking = initialBooking,
            confirmBooking = get(),
            cancelBooking = get(),
            getBooking = get(),
            analyticsTracker = get(),
            getFeedbackType = get(),
            qualtricsFeedbackManager = get { parametersOf(null) },
        )
    }
}
