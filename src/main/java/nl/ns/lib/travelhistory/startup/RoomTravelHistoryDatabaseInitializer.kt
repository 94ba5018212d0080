/*
 * Runs travel history pre-population during androidx.startup, blocking the calling thread until
 * the suspending work completes.
 */
package nl.ns.lib.travelhistory.startup

import android.content.Context
import androidx.startup.Initializer
import kotlinx.coroutines.runBlocking
import nl.ns.framework.startup.KoinInitializer
import nl.ns.lib.travelhistory.database.PrePopulateTravelHistoryDatabase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// Pre-populates the travel history database once Koin has been started
class RoomTravelHistoryDatabaseInitializer : Initializer<Unit>, KoinComponent {

    /**
     * Koin resolves this lazily on first use in create, which is why KoinInitializer must run
     * first.
     */
    private val database: PrePopulateTravelHistoryDatabase by inject()

    override fun create(context: Context) {
        runBlocking { database.invoke() }
    }

    /**
     * androidx.startup runs the listed initializers before calling create here.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(KoinInitializer::class.java)
    }
}
