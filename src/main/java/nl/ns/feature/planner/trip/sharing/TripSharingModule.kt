/*
 * Registers Koin factories for trip sharing: a share-text generator, a calendar event generator
 * and the leg formatter the latter needs. Being factories, each injection builds a new instance,
 * and the URL shortener is resolved from elsewhere in the container.
 */
package nl.ns.feature.planner.trip.sharing

import nl.ns.feature.planner.trip.sharing.calendar.CalendarEventGenerator
import nl.ns.feature.planner.trip.sharing.calendar.CalendarEventGeneratorImpl
import nl.ns.component.planner.formatter.LegFormatter
import nl.ns.feature.planner.trip.sharing.calendar.LegFormatterImpl
import nl.ns.feature.planner.trip.sharing.trip.TripShareContentGenerator
import nl.ns.feature.planner.trip.sharing.trip.TripShareContentGeneratorImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val tripSharingModule = module {
    factory<TripShareContentGenerator> {
        TripShareContentGeneratorImpl(
            appContext = androidContext(),
            shortenTripUrl = get(),
        )
    }
    factory<CalendarEventGenerator> {
        CalendarEventGeneratorImpl(
            appContext = androidContext(),
            shortenTripUrl = get(),
            legFormatter = get(),
        )
    }
    // This binding is what the legFormatter get() in the calendar factory resolves to.
    factory<LegFormatter> {
        LegFormatterImpl(androidApplication())
    }
}
