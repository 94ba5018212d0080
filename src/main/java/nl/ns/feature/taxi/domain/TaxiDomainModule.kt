/*
 * Registers the taxi use cases in Koin, binding each interface to its implementation. As
 * factories, they give a new instance on every injection, and each instance takes its one
 * dependency from the container through get().
 */
package nl.ns.feature.taxi.domain

import nl.ns.feature.taxi.domain.usecase.ConfirmBookingImpl
import nl.ns.feature.taxi.domain.usecase.InitBookingFlow
import nl.ns.feature.taxi.domain.usecase.InitBookingFlowImpl
import nl.ns.feature.taxi.domain.usecase.ConfirmBooking
import nl.ns.feature.taxi.domain.usecase.StartBooking
import nl.ns.feature.taxi.domain.usecase.StartBookingImpl
import org.koin.dsl.module

val taxiDomainModule =
    module {
        factory<InitBookingFlow> { InitBookingFlowImpl(get()) }
        factory<ConfirmBooking> { ConfirmBookingImpl(get()) }
        factory<StartBooking> { StartBookingImpl(get()) }
    }
