/*
 * Starts Koin from the configuration that the Context itself supplies through KoinStartup, and
 * returns the resulting Koin instance to App Startup.
 */
package org.koin.androidx.startup

import android.content.Context
import androidx.startup.Initializer
import org.koin.core.Koin
import org.koin.core.annotation.KoinExperimentalAPI
import org.koin.core.context.startKoin
import org.koin.core.error.KoinApplicationAlreadyStartedException

/**
 * Initiate Koin on App Startup
 *
 * @see KoinStartup
 */
@KoinExperimentalAPI
class KoinInitializer : Initializer<Koin> {

    @Throws(KoinApplicationAlreadyStartedException::class)
    override fun create(context: Context): Koin {
        // If the Context does not implement KoinStartup, creation fails with IllegalStateException
        // before any Koin setup happens.
        if (context !is KoinStartup) throw IllegalStateException("Can't start Koin configuration on current Context. Please use KoinStartup interface to define your Koin configuration with.")
        // startKoin throws KoinApplicationAlreadyStartedException if a Koin application is already
        // running.
        return startKoin(context.onKoinStartup()).koin
    }

    /**
     * No other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
