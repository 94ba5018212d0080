/*
 * Registers Koin factories for the two class-change use cases, so each injection gets a new
 * instance built from two injected dependencies.
 */
package nl.ns.lib.classchange.domain

import nl.ns.lib.classchange.domain.usecase.ExecuteClassChange
import nl.ns.lib.classchange.domain.usecase.GetClassStatus
import org.koin.dsl.module

val classChangeDomainModule =
    module {
        factory { GetClassStatus(get(), get()) }
        factory { ExecuteClassChange(get(), get()) }
    }
