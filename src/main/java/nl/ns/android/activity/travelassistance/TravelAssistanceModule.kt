/*
 * Registers the travel assistance view models and the booking mapper with Koin.
 */
package nl.ns.android.activity.travelassistance

import nl.ns.android.activity.travelassistance.detail.TravelAssistanceBookingDetailViewModel
import nl.ns.android.activity.travelassistance.domain.mapper.PersonalAssistanceBookingMapper
import nl.ns.android.activity.travelassistance.overview.TravelAssistanceOverviewViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val travelAssistanceModule =
    module {
        // Callers must pass the booking id as a parameter when requesting this view model; its
        // other six arguments are resolved from the container.
        viewModel { (bookingId: Int) ->
            TravelAssistanceBookingDetailViewModel(bookingId, get(), get(), get(), get(), get(), get())
        }
        viewModel { TravelAssistanceOverviewViewModel(get(), get(), get(), get()) }
        factory { PersonalAssistanceBookingMapper() }
    }
