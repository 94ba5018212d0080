/*
 * At app startup, AndroidX Startup calls create, which starts UpdateConsentStatusService only
 * after KoinInitializer has run; any exception from starting the service is swallowed so startup
 * carries on.
 */
package nl.ns.component.cookieconsent

import android.content.Context
import android.content.Intent
import androidx.startup.Initializer
import nl.ns.framework.startup.KoinInitializer

public class UpdateConsentStatusServiceInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        try {
            context.startService(Intent(context, UpdateConsentStatusService::class.java))
        } catch (ignore: Exception) {
            // Failing to start the service is ignored
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(KoinInitializer::class.java)
}
