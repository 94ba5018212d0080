@file:JvmName("LocationsLibModuleKt")

package nl.ns.lib.locations

import nl.ns.lib.locations.stations.stationsModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Should be included when configuring a Koin app where these domain usecases will be used.
 *
 * ## Example usage
 *
 * ```
 * startKoin {
 *     androidContext(this@MyApplication)
 *     modules(
 *         appModule,
 *         locationsLibModule
 *     )
 * }
 * ```
 */
public val locationsLibModule: Module = module {
    // Pulls in stationsModule, so apps need only this module for the station bindings.
    includes(stationsModule)
}
