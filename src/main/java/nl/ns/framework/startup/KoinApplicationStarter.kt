/*
 * Contract for an object that starts Koin and throws if Koin is already started.
 */
package nl.ns.framework.startup

import org.koin.core.error.KoinApplicationAlreadyStartedException

interface KoinApplicationStarter {
    @Throws(KoinApplicationAlreadyStartedException::class)
    fun startKoin()
}
