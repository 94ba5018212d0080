/*
 * Jetpack App Startup initializer that starts Koin through the context it receives, once the
 * logging initializer has run.
 */
package nl.ns.framework.startup

import android.content.Context
import androidx.startup.Initializer
import nl.ns.framework.logging.LoggingInitializer
import org.koin.core.error.KoinApplicationAlreadyStartedException

class KoinInitializer : Initializer<Unit> {

    @Throws(KoinApplicationAlreadyStartedException::class)
    override fun create(context: Context) {
        // Throws IllegalArgumentException unless the context implements KoinApplicationStarter.
        require(context is KoinApplicationStarter) { "Application context should implement KoinApplicationStarter" }
        context.startKoin()
    }

    /**
     * Listing LoggingInitializer here makes App Startup run it before this create.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(LoggingInitializer::class.java)
}
