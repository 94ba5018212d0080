/*
 * Exposes the register-journey definitions as a Koin module for loading into the application.
 */
package nl.ns.android.registerjourney

import org.koin.core.module.Module
import org.koin.dsl.module

val registerJourneyModule: Module =
    module(false, false, RegisterJourneyDefinitions.definition)
