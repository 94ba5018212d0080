/*
 * Registers TicketsTabViewModel with Koin, which supplies its ticket count use case.
 */
package nl.ns.feature.tickets.tab

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val ticketsTabFeatureModule = module {
    viewModel { TicketsTabViewModel(get()) }
}
