package nl.ns.framework.startup

import org.koin.core.error.KoinAppAlreadyStartedException

/**
 * Implemented by the Application so startup code can start Koin without knowing its modules.
 */
interface KoinApplicationStarter {
    /**
     * Callers must expect this when Koin was already started elsewhere in the process.
     */
    @Throws(KoinAppAlreadyStartedException::class)
    fun startKoin()
}
