/*
 * Registers the Koin binding that builds the trip check with the system clock.
 */
package nl.ns.ehijr.domain

import java.time.Clock
import org.koin.dsl.module

val ehijrLibModule = module {
    // A factory, so each injection gets a new instance; get() supplies the language lookup.
    factory<ShowEhijrMivaTec> { ShowEhijrMivaTecImpl(get(), Clock.systemDefaultZone()) }
}
