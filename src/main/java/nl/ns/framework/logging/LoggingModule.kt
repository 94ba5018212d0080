/*
 * Registers a single shared Timber-backed LoggerForLib in Koin, so every injection of it gets the
 * same instance.
 */
package nl.ns.framework.logging

import nl.ns.lib.domain_common.LoggerForLib
import org.koin.dsl.module

val loggingModule = module {
    single<LoggerForLib> { TimberLoggerForLib() }
}
