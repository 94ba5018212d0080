package nl.ns.lib.mijnns.legacy

import nl.ns.lib.mijnns.legacy.usecase.GetNSGoCard
import org.koin.dsl.module

/**
 * Legacy module for MijnNS use cases.
 */
val mijnNsLegacyModule = module {
    // A new instance is created on each injection, and its dependency is resolved from the Koin
    // graph.
    factory { GetNSGoCard(get()) }
}
